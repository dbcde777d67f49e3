/*
 * Connects MyPointActivity's six view fields to the layout and routes a debounced click on the
 * back row to onViewClicked. The back row's single lookup serves both its field and its click
 * listener. The other five are looked up by id and checked against their declared types. unbind
 * nulls every field and removes the listener, and it throws if it is called a second time.
 */
package com.quamedex.sxl_teacher.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quamedex.sxl_teacher.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.angmarch.views.NiceSpinner;

public class MyPointActivity_ViewBinding implements Unbinder {
  private MyPointActivity target;

  /**
   * Held so unbind can remove the back row's click listener.
   */
  private View view7f080243;

  @UiThread
  public MyPointActivity_ViewBinding(MyPointActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyPointActivity_ViewBinding(final MyPointActivity target, View source) {
    this.target = target;

    View view;
    // A missing id makes this throw with a message naming both the field and the method that need
    // it.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    view7f080243 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // The remaining views have no click handler and are only assigned to their fields.
    target.rvPoint = Utils.findRequiredViewAsType(source, R.id.rv_point, "field 'rvPoint'", RecyclerView.class);
    target.refreshPoint = Utils.findRequiredViewAsType(source, R.id.refresh_point, "field 'refreshPoint'", SmartRefreshLayout.class);
    target.niceSpinner = Utils.findRequiredViewAsType(source, R.id.niceSpinner, "field 'niceSpinner'", NiceSpinner.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.tvScoreFee = Utils.findRequiredViewAsType(source, R.id.tv_score_fee, "field 'tvScoreFee'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPointActivity target = this.target;
    // target is nulled just below, so a repeated unbind reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.rvPoint = null;
    target.refreshPoint = null;
    target.niceSpinner = null;
    target.tvScore = null;
    target.tvScoreFee = null;

    // Clearing the listener drops the row's hold on the activity through the anonymous class.
    view7f080243.setOnClickListener(null);
    view7f080243 = null;
  }
}
