/*
 * Binds a LessonActivity to its layout: it finds the required recycler view and the two back
 * controls under the given root, stores the list in the activity's field and routes both controls'
 * clicks to onViewClicked. unbind, allowed once, clears that field and removes the listeners from
 * the two views the binder kept.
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

public class LessonActivity_ViewBinding implements Unbinder {
  private LessonActivity target;

  private View view2131231282;

  private View view2131231283;

  @UiThread
  public LessonActivity_ViewBinding(LessonActivity target) {
    // The decor view is the root, so setContentView must run first, as it does in
    // LessonActivity.onCreate before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LessonActivity_ViewBinding(final LessonActivity target, View source) {
    this.target = target;

    View view;
    // Fails with the quoted field description if the view is absent or is not an XRecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.lesson_recyclerview, "field 'mRecyclerView'", XRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.lesson_back_icon, "method 'onViewClicked'");
    view2131231282 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lesson_back_text, "method 'onViewClicked'");
    view2131231283 = view;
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
    LessonActivity target = this.target;
    // Throws on a second call, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    view2131231282.setOnClickListener(null);
    view2131231282 = null;
    view2131231283.setOnClickListener(null);
    view2131231283 = null;
  }
}
