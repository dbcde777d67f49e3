/*
 * Binds the views of a TeacherManagement activity through ButterKnife. The title text and the list
 * become typed fields on the activity, and the back icon and back text both forward clicks to
 * onViewClicked. The two clicked views are kept in the fields below so that unbind can detach
 * their listeners. Unbind clears everything once and throws if it is called again.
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

public class TeacherManagement_ViewBinding implements Unbinder {
  private TeacherManagement target;

  /**
   * Holds the back icon, kept only so that unbind can clear its listener.
   */
  private View view2131231571;

  /**
   * Holds the back text, kept for the same reason.
   */
  private View view2131231572;

  @UiThread
  public TeacherManagement_ViewBinding(TeacherManagement target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeacherManagement_ViewBinding(final TeacherManagement target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the view is missing or is not of the given class.
    target.title = Utils.findRequiredViewAsType(source, R.id.teacher_management_title, "field 'title'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.teacher_management_xrecyclerview, "field 'mRecyclerView'", XRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.teacher_management_back_icon, "method 'onViewClicked'");
    view2131231571 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.teacher_management_back_text, "method 'onViewClicked'");
    view2131231572 = view;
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
    TeacherManagement target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.mRecyclerView = null;

    view2131231571.setOnClickListener(null);
    view2131231571 = null;
    view2131231572.setOnClickListener(null);
    view2131231572 = null;
  }
}
