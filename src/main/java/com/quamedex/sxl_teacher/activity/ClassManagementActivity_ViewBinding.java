/*
 * Connects ClassManagementActivity to its layout. The constructor looks up the list by id and
 * stores it in mRecyclerView, then wires both back views to onViewClicked through debouncing
 * listeners. unbind reverses this by clearing the field and both listeners, and it may run only
 * once.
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

public class ClassManagementActivity_ViewBinding implements Unbinder {
  private ClassManagementActivity target;

  /**
   * The back icon, kept only so unbind can remove its listener; view2 does the same for the back
   * text.
   */
  private View view1;

  private View view2;

  @UiThread
  public ClassManagementActivity_ViewBinding(ClassManagementActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassManagementActivity_ViewBinding(final ClassManagementActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or is not an XRecyclerView; the quoted text names the field in
    // that error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.class_management_xrecyclerview, "field 'mRecyclerView'", XRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.class_management_back_icon, "method 'onViewClicked'");
    view1 = view;
    // The debouncing listener drops a repeat click that arrives before the first one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.class_management_back_text, "method 'onViewClicked'");
    view2 = view;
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
    ClassManagementActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    // Removing the listeners drops their reference to the activity.
    view1.setOnClickListener(null);
    view1 = null;
    view2.setOnClickListener(null);
    view2 = null;
  }
}
