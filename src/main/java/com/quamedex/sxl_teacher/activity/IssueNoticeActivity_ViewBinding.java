/*
 * Connects an IssueNoticeActivity to the views of its layout: the constructor finds each required
 * view under the given root, stores the spinner and the two text fields into the activity's
 * fields, and attaches click listeners that all forward to the activity's one onViewClicked. The
 * binder keeps its own references to the five clickable views so that unbind can later remove
 * their listeners and clear the activity's field references. Binding runs on the UI thread, and
 * unbind may be called only once per instance.
 */
package com.quamedex.sxl_teacher.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quamedex.sxl_teacher.R;

import org.angmarch.views.NiceSpinner;

public class IssueNoticeActivity_ViewBinding implements Unbinder {
  private IssueNoticeActivity target;

  private View view2131231101;

  private View view2131231099;

  private View view2131231100;

  private View view2131231103;

  @UiThread
  public IssueNoticeActivity_ViewBinding(IssueNoticeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IssueNoticeActivity_ViewBinding(final IssueNoticeActivity target, View source) {
    this.target = target;

    View view;
    // The class spinner is both a bound field and a click target, so it is looked up once and then
    // cast; the quoted description is what the lookup reports if the view is missing or has the
    // wrong type.
    view = Utils.findRequiredView(source, R.id.issue_notice_class, "field 'issueNoticeClass' and method 'onViewClicked'");
    target.issueNoticeClass = Utils.castView(view, R.id.issue_notice_class, "field 'issueNoticeClass'", NiceSpinner.class);
    view2131231101 = view;
    // Every listener here calls the same onViewClicked, which has to tell the views apart by id;
    // DebouncingOnClickListener ignores repeat clicks that arrive before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.issueNoticeContent = Utils.findRequiredViewAsType(source, R.id.issue_notice_content, "field 'issueNoticeContent'", EditText.class);
    target.issueNoticeTitle = Utils.findRequiredViewAsType(source, R.id.issue_notice_title, "field 'issueNoticeTitle'", EditText.class);
    view = Utils.findRequiredView(source, R.id.issue_notice_back_icon, "method 'onViewClicked'");
    view2131231099 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.issue_notice_back_text, "method 'onViewClicked'");
    view2131231100 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.issue_notice_issue, "method 'onViewClicked'");
    view2131231103 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.issue_notice_layout, "method 'onViewClicked'");
    view2131231104 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * This last clickable view's field is declared after the constructor, but it is set there like
   * the others and cleared in unbind.
   */
  private View view2131231104;

  @Override
  @CallSuper
  public void unbind() {
    IssueNoticeActivity target = this.target;
    // A second call throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.issueNoticeClass = null;
    target.issueNoticeContent = null;
    target.issueNoticeTitle = null;

    // Removing the listeners means the stored views no longer hold the anonymous listeners that
    // point back at the old activity.
    view2131231101.setOnClickListener(null);
    view2131231101 = null;
    view2131231099.setOnClickListener(null);
    view2131231099 = null;
    view2131231100.setOnClickListener(null);
    view2131231100 = null;
    view2131231103.setOnClickListener(null);
    view2131231103 = null;
    view2131231104.setOnClickListener(null);
    view2131231104 = null;
  }
}
