/*
 * Binds MateriaActivity's list field and sends clicks from the back icon and back text to
 * onViewClicked. Both clickable views are kept so unbind can detach their listeners. unbind nulls
 * target first, so a second call throws.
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

public class MateriaActivity_ViewBinding implements Unbinder {
  private MateriaActivity target;

  private View materiaBackIconView;

  private View materiaBackTextView;

  @UiThread
  public MateriaActivity_ViewBinding(MateriaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MateriaActivity_ViewBinding(final MateriaActivity target, View source) {
    this.target = target;

    // Required lookups throw when the id is absent from the layout, or when the list view has a
    // different type.
    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.materia_recyclerview, "field 'mRecyclerView'", XRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.materia_back_icon, "method 'onViewClicked'");
    materiaBackIconView = view;
    // ButterKnife's debouncing listener merges rapid repeated clicks before passing the view on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.materia_back_text, "method 'onViewClicked'");
    materiaBackTextView = view;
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
    MateriaActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    // Clearing the listeners drops their references to the activity held through target.
    materiaBackIconView.setOnClickListener(null);
    materiaBackIconView = null;
    materiaBackTextView.setOnClickListener(null);
    materiaBackTextView = null;
  }
}
