/*
 * Wires an InfoSelectActivity to its layout with ButterKnife. It stores the title, the recycler
 * view and the accomplish button in the activity's fields. Clicks on the accomplish button and the
 * two back views all go to the activity's onViewClicked(View). unbind() clears those fields and
 * listeners and may run only once.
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
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class InfoSelectActivity_ViewBinding implements Unbinder {
  private InfoSelectActivity target;

  private View view7f080100;

  private View view7f080101;

  private View view7f0800ff;

  @UiThread
  public InfoSelectActivity_ViewBinding(InfoSelectActivity target) {
    // The decor view as root lets lookups reach any id in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InfoSelectActivity_ViewBinding(final InfoSelectActivity target, View source) {
    this.target = target;

    View view;
    target.infoSelectTitle = Utils.findRequiredViewAsType(source, R.id.info_select_title, "field 'infoSelectTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.info_select_xrecyclerview, "field 'mRecyclerView'", XRecyclerView.class);
    // This view is both stored in a field and given a click listener, so the lookup description
    // names both the field and the method for the error message.
    view = Utils.findRequiredView(source, R.id.info_select_accomplish, "field 'accomplish' and method 'onViewClicked'");
    target.accomplish = Utils.castView(view, R.id.info_select_accomplish, "field 'accomplish'", TextView.class);
    view7f080101 = view;
    // The debouncing listener ignores a second tap that comes before the first click has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.info_select_back_icon, "method 'onViewClicked'");
    view7f0800ff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.info_select_back_text, "method 'onViewClicked'");
    view7f080100 = view;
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
    InfoSelectActivity target = this.target;
    // A second unbind() throws here, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.infoSelectTitle = null;
    target.mRecyclerView = null;
    target.accomplish = null;

    // Removing the listeners drops their captured reference to the activity.
    view7f080101.setOnClickListener(null);
    view7f080101 = null;
    view7f0800ff.setOnClickListener(null);
    view7f0800ff = null;
    view7f080100.setOnClickListener(null);
    view7f080100 = null;
  }
}
