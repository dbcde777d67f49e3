/*
 * Connects MainFragment to its layout. The constructor looks up each bound view by id, assigns it
 * to the fragment's field, and attaches a debouncing click listener to nine views, each forwarding
 * to onViewClicked. Views that are only clicked are kept here so that unbind can remove their
 * listeners. unbind sets every bound field to null, detaches all nine listeners, and throws if
 * bindings were already cleared.
 */
package com.quamedex.sxl_teacher.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quamedex.sxl_teacher.R;
import com.github.mikephil.charting.charts.PieChart;
import com.youth.banner.Banner;

/**
 * Holds the target and every view it attached a listener to, so unbind can remove exactly those
 * listeners.
 */
public class MainFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind call is detected.
   */
  private MainFragment target;

  /**
   * ll_class is the only view that is both a fragment field and a click target; the other saved
   * views are click targets only.
   */
  private View llClassView;

  private View assignLayoutView;

  private View checkLayoutView;

  private View analysisLayoutView;

  private View statisticsLayoutView;

  private View classErrorLayoutView;

  private View fragmentMainNoticeView;

  private View fragmentMainInteractionView;

  private View fragmentMainPocketView;

  @UiThread
  public MainFragment_ViewBinding(final MainFragment target, View source) {
    this.target = target;

    View view;
    target.bannerMain = Utils.findRequiredViewAsType(source, R.id.banner_main, "field 'bannerMain'", Banner.class);
    target.tvHomeworkNum = Utils.findRequiredViewAsType(source, R.id.tv_homework_num, "field 'tvHomeworkNum'", TextView.class);
    target.pieChart = Utils.findRequiredViewAsType(source, R.id.pieChart, "field 'pieChart'", PieChart.class);
    // Found once and used twice: it is cast into the llClass field and also receives a click
    // listener.
    view = Utils.findRequiredView(source, R.id.ll_class, "field 'llClass' and method 'onViewClicked'");
    target.llClass = Utils.castView(view, R.id.ll_class, "field 'llClass'", LinearLayout.class);
    llClassView = view;
    // The debouncing listener passes the tapped view to onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvClassChoose = Utils.findRequiredViewAsType(source, R.id.tv_class_choose, "field 'tvClassChoose'", TextView.class);
    target.tvExcellent = Utils.findRequiredViewAsType(source, R.id.tv_excellent, "field 'tvExcellent'", TextView.class);
    target.tvGood = Utils.findRequiredViewAsType(source, R.id.tv_good, "field 'tvGood'", TextView.class);
    target.tvQualified = Utils.findRequiredViewAsType(source, R.id.tv_qualified, "field 'tvQualified'", TextView.class);
    target.tvUnqualified = Utils.findRequiredViewAsType(source, R.id.tv_unqualified, "field 'tvUnqualified'", TextView.class);
    // These views get click listeners but are not assigned to fragment fields; the fields here
    // keep them so their listeners can be removed later.
    view = Utils.findRequiredView(source, R.id.assign_layout, "method 'onViewClicked'");
    assignLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_layout, "method 'onViewClicked'");
    checkLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.analysis_layout, "method 'onViewClicked'");
    analysisLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.statistics_layout, "method 'onViewClicked'");
    statisticsLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.class_error_layout, "method 'onViewClicked'");
    classErrorLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_main_notice, "method 'onViewClicked'");
    fragmentMainNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_main_interaction, "method 'onViewClicked'");
    fragmentMainInteractionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_main_pocket, "method 'onViewClicked'");
    fragmentMainPocketView = view;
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
    MainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These null assignments match the fields set in the constructor; after this the fragment's
    // bound fields are null.
    target.bannerMain = null;
    target.tvHomeworkNum = null;
    target.pieChart = null;
    target.llClass = null;
    target.tvClassChoose = null;
    target.tvExcellent = null;
    target.tvGood = null;
    target.tvQualified = null;
    target.tvUnqualified = null;

    // Removing each listener drops the anonymous listener's reference to the fragment, and nulling
    // the field drops the view.
    llClassView.setOnClickListener(null);
    llClassView = null;
    assignLayoutView.setOnClickListener(null);
    assignLayoutView = null;
    checkLayoutView.setOnClickListener(null);
    checkLayoutView = null;
    analysisLayoutView.setOnClickListener(null);
    analysisLayoutView = null;
    statisticsLayoutView.setOnClickListener(null);
    statisticsLayoutView = null;
    classErrorLayoutView.setOnClickListener(null);
    classErrorLayoutView = null;
    fragmentMainNoticeView.setOnClickListener(null);
    fragmentMainNoticeView = null;
    fragmentMainInteractionView.setOnClickListener(null);
    fragmentMainInteractionView = null;
    fragmentMainPocketView.setOnClickListener(null);
    fragmentMainPocketView = null;
  }
}
