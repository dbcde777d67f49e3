/*
 * Connects a HelpActivity to its views by looking up each bound view by id, storing it in the
 * activity's field, and attaching click listeners that forward to onViewClicked. The three
 * clickable views are also kept here, so that unbind can detach their listeners and drop every
 * reference. That lets the activity and its views be released.
 */
package com.quamedex.sxl_teacher.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quamedex.sxl_teacher.R;

public class HelpActivity_ViewBinding implements Unbinder {
  private HelpActivity target;

  private View view2131231020;

  private View view2131231021;

  private View view2131231023;

  @UiThread
  public HelpActivity_ViewBinding(HelpActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelpActivity_ViewBinding(final HelpActivity target, View source) {
    this.target = target;

    View view;
    // The required lookup fails with an exception naming the field and method if the id is absent
    // from the layout.
    view = Utils.findRequiredView(source, R.id.help_back_icon, "field 'helpBackIcon' and method 'onViewClicked'");
    target.helpBackIcon = Utils.castView(view, R.id.help_back_icon, "field 'helpBackIcon'", ImageView.class);
    view2131231020 = view;
    // The debouncing listener filters clicks that arrive in quick succession before forwarding to
    // the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.help_back_text, "field 'helpBackText' and method 'onViewClicked'");
    target.helpBackText = Utils.castView(view, R.id.help_back_text, "field 'helpBackText'", TextView.class);
    view2131231021 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.help_send, "field 'helpSend' and method 'onViewClicked'");
    target.helpSend = Utils.castView(view, R.id.help_send, "field 'helpSend'", TextView.class);
    view2131231023 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two views get no listener, so they are only looked up and cast.
    target.helpContext = Utils.findRequiredViewAsType(source, R.id.help_context, "field 'helpContext'", EditText.class);
    target.helpTop = Utils.findRequiredViewAsType(source, R.id.help_top, "field 'helpTop'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpActivity target = this.target;
    // Calling unbind a second time is rejected, because the target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.helpBackIcon = null;
    target.helpBackText = null;
    target.helpSend = null;
    target.helpContext = null;
    target.helpTop = null;

    view2131231020.setOnClickListener(null);
    view2131231020 = null;
    view2131231021.setOnClickListener(null);
    view2131231021 = null;
    view2131231023.setOnClickListener(null);
    view2131231023 = null;
  }
}
