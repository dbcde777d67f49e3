/*
 * Binds CheckWorkActivity's recycler view field and attaches debounced click listeners on the back
 * icon and back text, which forward to onViewClicked. The back views have no fields in the
 * activity, so they are kept here only to allow unbind to remove their listeners. unbind clears
 * the field and the listeners, and throws if it is called a second time.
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

public class CheckWorkActivity_ViewBinding implements Unbinder {
  private CheckWorkActivity target;

  private View backIconView;
  private View backTextView;

  @UiThread
  public CheckWorkActivity_ViewBinding(CheckWorkActivity target) {
    // Searches the activity's decor view for the bound views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckWorkActivity_ViewBinding(final CheckWorkActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.check_work_recyclerview, "field 'mRecyclerView'", XRecyclerView.class);
    // A missing view fails here with the given description, because the view is required.
    view = Utils.findRequiredView(source, R.id.check_work_back_icon, "method 'onViewClicked'");
    backIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_work_back_text, "method 'onViewClicked'");
    backTextView = view;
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
    CheckWorkActivity target = this.target;
    // target is set to null on the first call, so a repeated unbind is detected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    backIconView.setOnClickListener(null);
    backIconView = null;
    backTextView.setOnClickListener(null);
    backTextView = null;
  }
}
