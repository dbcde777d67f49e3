/*
 * Binds the phone, code and password inputs and the gain and login text views of RegisterActivity.
 * Clicks on gain, login and the complete control all go to its onViewClicked(View). The complete
 * control gets no activity field, only the private reference needed to detach its listener. unbind
 * nulls the activity's fields, removes all three listeners and fails if called twice.
 */
package com.quamedex.sxl_teacher.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quamedex.sxl_teacher.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  private View registerGainView;

  private View registerLoginView;

  private View registerCompleteView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // The search starts from the window's decor view, so setContentView must already have run;
    // RegisterActivity binds right after it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type makes these lookups throw an IllegalStateException
    // naming the quoted field.
    target.registerPhone = Utils.findRequiredViewAsType(source, R.id.register_phone, "field 'registerPhone'", EditText.class);
    target.registerAuthCode = Utils.findRequiredViewAsType(source, R.id.register_auth_code, "field 'registerAuthCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.register_gain, "field 'registerGain' and method 'onViewClicked'");
    target.registerGain = Utils.castView(view, R.id.register_gain, "field 'registerGain'", TextView.class);
    registerGainView = view;
    // All three listeners pass the clicked view on, and onViewClicked tells them apart by id.
    // DebouncingOnClickListener drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_login, "field 'registerLogin' and method 'onViewClicked'");
    target.registerLogin = Utils.castView(view, R.id.register_login, "field 'registerLogin'", TextView.class);
    registerLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.registerPassword = Utils.findRequiredViewAsType(source, R.id.register_password, "field 'registerPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.register_complete, "method 'onViewClicked'");
    registerCompleteView = view;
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
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a second call throw on the line above.
    this.target = null;

    target.registerPhone = null;
    target.registerAuthCode = null;
    target.registerGain = null;
    target.registerLogin = null;
    target.registerPassword = null;

    // Detaching the listeners releases the anonymous classes that hold the activity, so these
    // views no longer reference it.
    registerGainView.setOnClickListener(null);
    registerGainView = null;
    registerLoginView.setOnClickListener(null);
    registerLoginView = null;
    registerCompleteView.setOnClickListener(null);
    registerCompleteView = null;
  }
}
