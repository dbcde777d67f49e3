/*
 * Links MyOrderActivity's WebView field and floating back button to the layout, and routes a
 * debounced click on that button to onViewClicked. unbind clears both fields and the listener, and
 * throws if the bindings were already cleared.
 */
package com.quamedex.sxl_teacher.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quamedex.sxl_teacher.R;
import com.quamedex.sxl_teacher.view.DragFloatActionButton;

public class MyOrderActivity_ViewBinding implements Unbinder {
  private MyOrderActivity target;

  private View view7f08008c;

  @UiThread
  public MyOrderActivity_ViewBinding(MyOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyOrderActivity_ViewBinding(final MyOrderActivity target, View source) {
    this.target = target;

    View view;
    target.webOrder = Utils.findRequiredViewAsType(source, R.id.web_order, "field 'webOrder'", WebView.class);
    // One lookup serves both the field and the click handler. castView then checks that the view
    // is a DragFloatActionButton.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", DragFloatActionButton.class);
    view7f08008c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webOrder = null;
    target.btnBack = null;

    // Detaching the listener stops the button from referring to the activity through it.
    view7f08008c.setOnClickListener(null);
    view7f08008c = null;
  }
}
