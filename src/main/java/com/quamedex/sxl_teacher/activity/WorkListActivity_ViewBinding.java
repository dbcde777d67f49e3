/*
 * Binds WorkListActivity's views through ButterKnife: the constructor finds the recycler view and
 * the class spinner, stores them in the activity's fields, and sets debouncing click listeners on
 * the spinner and both back views that forward to onViewClicked. The spinner is looked up once and
 * serves both as a field and as a click target. unbind clears both fields and all three listeners,
 * and throws if called a second time.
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

import org.angmarch.views.NiceSpinner;

public class WorkListActivity_ViewBinding implements Unbinder {
  private WorkListActivity target;

  /**
   * Views kept only so unbind can detach their listeners: the class spinner here, then the back
   * icon, then the back text.
   */
  private View view2131231703;

  private View view2131231701;

  private View view2131231702;

  @UiThread
  public WorkListActivity_ViewBinding(WorkListActivity target) {
    // The decor view is the search root, so the ids are found anywhere in the activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkListActivity_ViewBinding(final WorkListActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.work_list_recyclerview, "field 'mRecyclerView'", XRecyclerView.class);
    // The spinner view is found once and then cast to NiceSpinner for workListClass, so the same
    // object gets the field and the click listener.
    view = Utils.findRequiredView(source, R.id.work_list_class, "field 'workListClass' and method 'onViewClicked'");
    target.workListClass = Utils.castView(view, R.id.work_list_class, "field 'workListClass'", NiceSpinner.class);
    view2131231703 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.work_list_back_icon, "method 'onViewClicked'");
    view2131231701 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.work_list_back_text, "method 'onViewClicked'");
    view2131231702 = view;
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
    WorkListActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.workListClass = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity.
    view2131231703.setOnClickListener(null);
    view2131231703 = null;
    view2131231701.setOnClickListener(null);
    view2131231701 = null;
    view2131231702.setOnClickListener(null);
    view2131231702 = null;
  }
}
