/*
 * Connects SetInfoActivity's layout to its fields and its one click handler. The constructor finds
 * each required view by id, casts it into the activity's field, and sends clicks on five views to
 * onViewClicked. ButterKnife's debouncing listener drops rapid repeat clicks. The views that carry
 * listeners are kept so unbind can detach them. unbind may run only once: it sets target to null,
 * and a second call throws.
 */
package com.quamedex.sxl_teacher.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quamedex.sxl_teacher.R;

public class SetInfoActivity_ViewBinding implements Unbinder {
  private SetInfoActivity target;
  /**
   * These views carry click listeners and are kept only so unbind can remove them.
   */
  private View viewSetIcon;
  private View viewSetSex;
  private View viewSetBackIcon;
  private View viewSetBackSave;
  private View viewSetBackText;

  @UiThread
  public SetInfoActivity_ViewBinding(SetInfoActivity target) {
    // Passes the window's decor view as the root, so ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetInfoActivity_ViewBinding(final SetInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not under source; the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.set_icon, "field 'setIcon' and method 'onViewClicked'");
    target.setIcon = Utils.castView(view, R.id.set_icon, "field 'setIcon'", ImageView.class);
    viewSetIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handling are found and cast in one step. No reference is kept, because
    // unbind only needs to null the activity field.
    target.setEtName = Utils.findRequiredViewAsType(source, R.id.set_et_name, "field 'setEtName'", EditText.class);
    target.setName = Utils.findRequiredViewAsType(source, R.id.set_name, "field 'setName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.set_sex, "field 'setSex' and method 'onViewClicked'");
    target.setSex = Utils.castView(view, R.id.set_sex, "field 'setSex'", TextView.class);
    viewSetSex = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    // The back icon, save and back text views have no activity field; only their listener is
    // bound, so onViewClicked must tell them apart by view id.
    view = Utils.findRequiredView(source, R.id.set_back_icon, "method 'onViewClicked'");
    viewSetBackIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_back_save, "method 'onViewClicked'");
    viewSetBackSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_back_text, "method 'onViewClicked'");
    viewSetBackText = view;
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
    SetInfoActivity target = this.target;
    // target doubles as the "still bound" marker, which is why it is cleared before anything else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.setIcon = null;
    target.setEtName = null;
    target.setName = null;
    target.setSex = null;
    target.etAddress = null;

    // Listeners are removed before the references are dropped, so a late click no longer reaches
    // the released activity.
    viewSetIcon.setOnClickListener(null);
    viewSetIcon = null;
    viewSetSex.setOnClickListener(null);
    viewSetSex = null;
    viewSetBackIcon.setOnClickListener(null);
    viewSetBackIcon = null;
    viewSetBackSave.setOnClickListener(null);
    viewSetBackSave = null;
    viewSetBackText.setOnClickListener(null);
    viewSetBackText = null;
  }
}
