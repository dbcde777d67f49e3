/*
 * Binds PersonalMistakeActivity's three annotated fields to their views and sends taps on the back
 * row to the activity's onViewClicked. The constructor looks each id up and fails if a view is
 * missing. unbind nulls the fields and removes the click listener, and can run only once.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PersonalMistakeActivity_ViewBinding implements Unbinder {
  private PersonalMistakeActivity target;

  private View llBackView;

  @UiThread
  public PersonalMistakeActivity_ViewBinding(PersonalMistakeActivity target) {
    // With no root given, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalMistakeActivity_ViewBinding(final PersonalMistakeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the description text names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    // The view is kept so unbind can remove the listener it sets here.
    llBackView = view;
    // The debouncing listener filters rapid repeat taps so one tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.rvMistake = Utils.findRequiredViewAsType(source, R.id.rv_mistake, "field 'rvMistake'", RecyclerView.class);
    target.refreshMistake = Utils.findRequiredViewAsType(source, R.id.refresh_mistake, "field 'refreshMistake'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalMistakeActivity target = this.target;
    // target doubles as the "still bound" flag, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.rvMistake = null;
    target.refreshMistake = null;

    // Removing the listener drops the view's reference to the activity through the anonymous click
    // handler.
    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
