/*
 * Connects ChangeSubActivity's back row and account list to its fields and sends back-row clicks
 * to the activity's onViewClicked(). unbind() clears both fields and detaches the listener, and it
 * may run only once.
 */
package com.quamedex.sxl_teacher.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quamedex.sxl_teacher.R;

public class ChangeSubActivity_ViewBinding implements Unbinder {
  private ChangeSubActivity target;

  /**
   * Holds the back row only so unbind() can remove its click listener.
   */
  private View view2131231299;

  @UiThread
  public ChangeSubActivity_ViewBinding(ChangeSubActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeSubActivity_ViewBinding(final ChangeSubActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    view2131231299 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the no-argument handler, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
    target.rvAccount = Utils.findRequiredViewAsType(source, R.id.rv_account, "field 'rvAccount'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeSubActivity target = this.target;
    // A second unbind() throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.rvAccount = null;

    // Removing the listener drops its captured reference to the activity.
    view2131231299.setOnClickListener(null);
    view2131231299 = null;
  }
}
