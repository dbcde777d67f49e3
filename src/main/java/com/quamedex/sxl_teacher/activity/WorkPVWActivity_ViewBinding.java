/*
 * Wires WorkPVWActivity's fields and clicks to its layout. The constructor looks up each view by
 * id inside the source view and assigns the three annotated fields. It then attaches a
 * DebouncingOnClickListener to each of the four clickable views, forwarding every click to
 * onViewClicked. The clickable views are kept in fields so unbind can later detach their listeners
 * and null the activity's view fields.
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

public class WorkPVWActivity_ViewBinding implements Unbinder {
  private WorkPVWActivity target;

  private View view2131231422;

  private View view2131231428;

  private View view2131231429;

  private View view2131231430;

  @UiThread
  public WorkPVWActivity_ViewBinding(WorkPVWActivity target) {
    // The single-argument form searches the activity window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkPVWActivity_ViewBinding(final WorkPVWActivity target, View source) {
    this.target = target;

    View view;
    target.pvwTitle = Utils.findRequiredViewAsType(source, R.id.pvw_title, "field 'pvwTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.pvm_recyclerview, "field 'mRecyclerView'", XRecyclerView.class);
    // The go view is both a field and a click target, so it is looked up once, cast to TextView
    // and then given the listener.
    view = Utils.findRequiredView(source, R.id.pvm_go, "field 'go' and method 'onViewClicked'");
    target.go = Utils.castView(view, R.id.pvm_go, "field 'go'", TextView.class);
    view2131231422 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pvw_back_icon, "method 'onViewClicked'");
    view2131231428 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pvw_back_text, "method 'onViewClicked'");
    view2131231429 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pvw_clear_all, "method 'onViewClicked'");
    view2131231430 = view;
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
    WorkPVWActivity target = this.target;
    // A second unbind call fails here because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pvwTitle = null;
    target.mRecyclerView = null;
    target.go = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the released activity.
    view2131231422.setOnClickListener(null);
    view2131231422 = null;
    view2131231428.setOnClickListener(null);
    view2131231428 = null;
    view2131231429.setOnClickListener(null);
    view2131231429 = null;
    view2131231430.setOnClickListener(null);
    view2131231430 = null;
  }
}
