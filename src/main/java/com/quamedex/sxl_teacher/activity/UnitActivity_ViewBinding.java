/*
 * Binds UnitActivity's list field and wires its two back controls to onViewClicked. The short
 * constructor searches the activity's window decor view. The long constructor finds each view by
 * id, failing if any is missing, and keeps the clickable views so unbind can later drop their
 * listeners.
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

public class UnitActivity_ViewBinding implements Unbinder {
  private UnitActivity target;

  private View unitBackIconView;
  private View unitBackTextView;

  @UiThread
  public UnitActivity_ViewBinding(UnitActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UnitActivity_ViewBinding(final UnitActivity target, View source) {
    this.target = target;

    View view;
    // The list is the only activity field set; the back controls are held by this object, not by
    // the activity.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.unit_recyclerview, "field 'mRecyclerView'", XRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.unit_back_icon, "method 'onViewClicked'");
    unitBackIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.unit_back_text, "method 'onViewClicked'");
    unitBackTextView = view;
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
    UnitActivity target = this.target;
    // Nulling target on the first call makes any second unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    unitBackIconView.setOnClickListener(null);
    unitBackIconView = null;
    unitBackTextView.setOnClickListener(null);
    unitBackTextView = null;
  }
}
