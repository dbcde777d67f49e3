/*
 * Connects WorkPVWIssueActivity to its layout. The constructor finds the recycler view by id and
 * assigns it to mRecyclerView. It then attaches a DebouncingOnClickListener to each of the three
 * clickable views, the back icon, the back text and publish, forwarding the click to
 * onViewClicked. The clicked views are stored so unbind can remove their listeners.
 */
package com.quamedex.sxl_teacher.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quamedex.sxl_teacher.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class WorkPVWIssueActivity_ViewBinding implements Unbinder {
  private WorkPVWIssueActivity target;

  private View view2131231431;

  private View view2131231432;

  private View view2131231423;

  @UiThread
  public WorkPVWIssueActivity_ViewBinding(WorkPVWIssueActivity target) {
    // Uses the activity window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkPVWIssueActivity_ViewBinding(final WorkPVWIssueActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.pvm_issue_recyclerview, "field 'mRecyclerView'", XRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.pvw_issue_back_icon, "method 'onViewClicked'");
    view2131231431 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pvw_issue_back_text, "method 'onViewClicked'");
    view2131231432 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pvm_issue_go, "method 'onViewClicked'");
    view2131231423 = view;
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
    WorkPVWIssueActivity target = this.target;
    // Unbinding twice throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    // Each listener is detached and its view reference dropped, so the views no longer reach the
    // released activity.
    view2131231431.setOnClickListener(null);
    view2131231431 = null;
    view2131231432.setOnClickListener(null);
    view2131231432 = null;
    view2131231423.setOnClickListener(null);
    view2131231423 = null;
  }
}
