/*
 * Connects MessageDetailsActivity's annotated fields and click handler to views in its layout, and
 * later undoes that link. The one-argument constructor searches the activity's decor view, so it
 * must run after the content view is set. Each required lookup throws an exception naming the
 * field or method when its id is missing. unbind clears the four text fields and both click
 * listeners, and it may be called only once.
 */
package com.quamedex.sxl_teacher.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quamedex.sxl_teacher.R;

public class MessageDetailsActivity_ViewBinding implements Unbinder {
  private MessageDetailsActivity target;

  /**
   * Kept so unbind can detach the listener set on the back icon. The next field does the same for
   * the back text.
   */
  private View view7f080264;

  private View view7f080265;

  @UiThread
  public MessageDetailsActivity_ViewBinding(MessageDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageDetailsActivity_ViewBinding(final MessageDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.messageDetailsTitle = Utils.findRequiredViewAsType(source, R.id.message_details_title, "field 'messageDetailsTitle'", TextView.class);
    target.messageDetailsContent = Utils.findRequiredViewAsType(source, R.id.message_details_content, "field 'messageDetailsContent'", TextView.class);
    target.messageDetailsName = Utils.findRequiredViewAsType(source, R.id.message_details_name, "field 'messageDetailsName'", TextView.class);
    target.messageDetailsTime = Utils.findRequiredViewAsType(source, R.id.message_details_time, "field 'messageDetailsTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.message_details_back_icon, "method 'onViewClicked'");
    view7f080264 = view;
    // The debouncing listener drops a second click that arrives before the first has been reset,
    // so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing the clicked view on lets the handler switch on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.message_details_back_text, "method 'onViewClicked'");
    view7f080265 = view;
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
    MessageDetailsActivity target = this.target;
    // A second unbind finds target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageDetailsTitle = null;
    target.messageDetailsContent = null;
    target.messageDetailsName = null;
    target.messageDetailsTime = null;

    // Removing the listeners drops the views' references to the activity held through the
    // anonymous listeners.
    view7f080264.setOnClickListener(null);
    view7f080264 = null;
    view7f080265.setOnClickListener(null);
    view7f080265 = null;
  }
}
