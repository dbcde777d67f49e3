/*
 * Connects WorkAnalyseActivity to its layout through ButterKnife: the constructor finds the
 * recycler view and stores it in the activity's field, then routes clicks on the back icon and
 * back text to onViewClicked through debouncing listeners. unbind undoes this, clearing the field
 * and both listeners, and may run only once.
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

public class WorkAnalyseActivity_ViewBinding implements Unbinder {
  private WorkAnalyseActivity target;

  /**
   * Kept so unbind can detach the back icon's listener; the next field does the same for the back
   * text.
   */
  private View view2131231698;

  private View view2131231699;

  @UiThread
  public WorkAnalyseActivity_ViewBinding(WorkAnalyseActivity target) {
    // The window's decor view is the search root, so the ids are looked up across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkAnalyseActivity_ViewBinding(final WorkAnalyseActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.work_analyse_recyclerview, "field 'mRecyclerView'", XRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.work_analyse_back_icon, "method 'onViewClicked'");
    view2131231698 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.work_analyse_back_text, "method 'onViewClicked'");
    view2131231699 = view;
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
    WorkAnalyseActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    view2131231698.setOnClickListener(null);
    view2131231698 = null;
    view2131231699.setOnClickListener(null);
    view2131231699 = null;
  }
}
