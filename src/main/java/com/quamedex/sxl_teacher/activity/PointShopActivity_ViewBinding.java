/*
 * Binds the WebView and the draggable back button of PointShopActivity and sends button clicks to
 * its no-argument onViewClicked. unbind releases both. Only the button needs a private field,
 * because it is the only view with a listener that unbind must remove.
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

public class PointShopActivity_ViewBinding implements Unbinder {
  private PointShopActivity target;

  private View btnBackView;

  @UiThread
  public PointShopActivity_ViewBinding(PointShopActivity target) {
    // The decor view is the search root, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PointShopActivity_ViewBinding(final PointShopActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", DragFloatActionButton.class);
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.webShop = Utils.findRequiredViewAsType(source, R.id.web_shop, "field 'webShop'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PointShopActivity target = this.target;
    // Nulling target before the rest makes a repeated unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.webShop = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
