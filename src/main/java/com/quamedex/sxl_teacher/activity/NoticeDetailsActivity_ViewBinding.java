/*
 * Binds NoticeDetailsActivity's four text fields and routes clicks on the back icon and back text
 * to onViewClicked, passing the clicked view so the handler can switch on its id. Lookups throw an
 * exception naming the field or method if an id is missing from the layout. The one-argument
 * constructor searches the decor view, so it must run after setContentView. unbind reverses all of
 * this once.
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

public class NoticeDetailsActivity_ViewBinding implements Unbinder {
  private NoticeDetailsActivity target;

  /**
   * Held only so unbind can remove the back icon's listener. The next field does the same for the
   * back text.
   */
  private View view7f08027a;

  private View view7f08027b;

  @UiThread
  public NoticeDetailsActivity_ViewBinding(NoticeDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoticeDetailsActivity_ViewBinding(final NoticeDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.noticeDetailsTitle = Utils.findRequiredViewAsType(source, R.id.notice_details_title, "field 'noticeDetailsTitle'", TextView.class);
    target.noticeDetailsContent = Utils.findRequiredViewAsType(source, R.id.notice_details_content, "field 'noticeDetailsContent'", TextView.class);
    target.noticeDetailsName = Utils.findRequiredViewAsType(source, R.id.notice_details_name, "field 'noticeDetailsName'", TextView.class);
    target.noticeDetailsTime = Utils.findRequiredViewAsType(source, R.id.notice_details_time, "field 'noticeDetailsTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.notice_details_back_icon, "method 'onViewClicked'");
    view7f08027a = view;
    // Debouncing stops a double tap from running the handler twice in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing p0 on lets the handler tell the two back controls apart by id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.notice_details_back_text, "method 'onViewClicked'");
    view7f08027b = view;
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
    NoticeDetailsActivity target = this.target;
    // Guards against unbinding twice. The target is nulled first, so a later call takes this
    // branch.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noticeDetailsTitle = null;
    target.noticeDetailsContent = null;
    target.noticeDetailsName = null;
    target.noticeDetailsTime = null;

    // Clearing the listeners drops the anonymous classes' hold on the activity.
    view7f08027a.setOnClickListener(null);
    view7f08027a = null;
    view7f08027b.setOnClickListener(null);
    view7f08027b = null;
  }
}
