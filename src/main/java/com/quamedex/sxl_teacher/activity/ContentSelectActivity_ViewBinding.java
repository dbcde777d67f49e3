/*
 * ButterKnife binding for ContentSelectActivity. It binds no fields, since the activity finds its
 * own views. It attaches debounced click listeners to the back icon, the back text and the
 * template label. All three call the single onViewClicked handler with the clicked view, and the
 * activity tells them apart by id. unbind detaches the three listeners and may run only once.
 */
package com.quamedex.sxl_teacher.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quamedex.sxl_teacher.R;

public class ContentSelectActivity_ViewBinding implements Unbinder {
  private ContentSelectActivity target;

  /**
   * Each clickable view is kept only so that unbind can detach its listener.
   */
  private View backIconView;

  private View backTextView;

  private View workTemplateView;

  @UiThread
  public ContentSelectActivity_ViewBinding(ContentSelectActivity target) {
    // With no explicit root, views are searched under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContentSelectActivity_ViewBinding(final ContentSelectActivity target, View source) {
    this.target = target;

    View view;
    // The description names only the method, because this view is not stored in any activity
    // field.
    view = Utils.findRequiredView(source, R.id.content_select_back_icon, "method 'onViewClicked'");
    backIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through so the shared handler can switch on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.content_select_back_text, "method 'onViewClicked'");
    backTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.content_select_work_template, "method 'onViewClicked'");
    workTemplateView = view;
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
    ContentSelectActivity target = this.target;
    // A second unbind throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    backIconView.setOnClickListener(null);
    backIconView = null;
    backTextView.setOnClickListener(null);
    backTextView = null;
    workTemplateView.setOnClickListener(null);
    workTemplateView = null;
  }
}
