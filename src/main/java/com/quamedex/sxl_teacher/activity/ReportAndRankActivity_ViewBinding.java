/*
 * Connects ReportAndRankActivity's annotated fields and click handler to its layout. It looks up
 * each required view under a root view, assigns the view to the activity's field, and routes the
 * clicks of five views to target.onViewClicked through debouncing listeners. It keeps the
 * clickable views so that unbind can remove their listeners and null the activity's fields. unbind
 * may run once only.
 */
package com.quamedex.sxl_teacher.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quamedex.sxl_teacher.R;
import com.quamedex.sxl_teacher.view.CheckableTextView;

import org.angmarch.views.NiceSpinner;

public class ReportAndRankActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind. A null value marks the bindings as already cleared.
     */
    private ReportAndRankActivity target;

    /**
     * These view references are kept only so unbind can detach their click listeners.
     */
    private View reportClickView;
    private View rankClickView;
    private View classClickView;
    private View backIconClickView;
    private View backTextClickView;

    @UiThread
    public ReportAndRankActivity_ViewBinding(ReportAndRankActivity target) {
        // Uses the window's decor view as the root for all view lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReportAndRankActivity_ViewBinding(final ReportAndRankActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with this description if the id is absent from the layout, so
        // every bound id must exist in the activity's layout.
        view = Utils.findRequiredView(source, R.id.report_and_rank_report, "field 'reportAndRankReport' and method 'onViewClicked'");
        target.reportAndRankReport = Utils.castView(view, R.id.report_and_rank_report, "field 'reportAndRankReport'", CheckableTextView.class);
        reportClickView = view;
        // The debouncing listener ignores rapid repeat clicks before passing the view to
        // onViewClicked, which then switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.report_and_rank_rank, "field 'reportAndRankRank' and method 'onViewClicked'");
        target.reportAndRankRank = Utils.castView(view, R.id.report_and_rank_rank, "field 'reportAndRankRank'", CheckableTextView.class);
        rankClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The frame has no click handler, so only the field is set and no view is kept for unbind.
        target.reportAndRankFrame = Utils.findRequiredViewAsType(source, R.id.report_and_rank_frame, "field 'reportAndRankFrame'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.report_and_rank_class, "field 'reportAndRankClass' and method 'onViewClicked'");
        target.reportAndRankClass = Utils.castView(view, R.id.report_and_rank_class, "field 'reportAndRankClass'", NiceSpinner.class);
        classClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The back icon and back text are bound for clicks only and have no field on the activity.
        view = Utils.findRequiredView(source, R.id.report_and_rank_back_icon, "method 'onViewClicked'");
        backIconClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.report_and_rank_back_text, "method 'onViewClicked'");
        backTextClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ReportAndRankActivity target = this.target;
        // A second unbind throws here instead of touching views that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.reportAndRankReport = null;
        target.reportAndRankRank = null;
        target.reportAndRankFrame = null;
        target.reportAndRankClass = null;
        // Removing the listeners drops the anonymous listeners that hold the final target
        // reference.
        reportClickView.setOnClickListener(null);
        reportClickView = null;
        rankClickView.setOnClickListener(null);
        rankClickView = null;
        classClickView.setOnClickListener(null);
        classClickView = null;
        backIconClickView.setOnClickListener(null);
        backIconClickView = null;
        backTextClickView.setOnClickListener(null);
        backTextClickView = null;
    }
}
