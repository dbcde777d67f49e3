/*
 * Connects ClassErrorActivity to its layout. The constructor looks up each view by ID under a root
 * view and assigns it to the matching activity field. It also attaches a click listener to each of
 * six views; the listener forwards to onViewClicked, and the view is stored so the listener can be
 * removed later. unbind reverses all of this and can run only once per binder.
 */
package com.quamedex.sxl_teacher.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quamedex.sxl_teacher.R;
import com.quamedex.sxl_teacher.view.MyRadioGroup;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import org.angmarch.views.NiceSpinner;

public class ClassErrorActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared at the start of unbind; null here means the bindings are
   * already gone.
   */
  private ClassErrorActivity target;

  /**
   * Each of these fields keeps one clickable view only so that unbind can detach its listener.
   */
  private View view2131230888;

  private View view2131230889;

  private View view2131230891;

  private View view2131230893;

  private View view2131231527;

  private View view2131231525;

  @UiThread
  public ClassErrorActivity_ViewBinding(ClassErrorActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassErrorActivity_ViewBinding(final ClassErrorActivity target, View source) {
    this.target = target;

    View view;
    // Throws if a view with this ID is missing or has a different type. The text names the field
    // in that error.
    target.ErrorRank = Utils.findRequiredViewAsType(source, R.id.class_error_time_rank, "field 'ErrorRank'", NiceSpinner.class);
    target.ErrorClass = Utils.findRequiredViewAsType(source, R.id.clas_error_class, "field 'ErrorClass'", NiceSpinner.class);
    target.classErrorTop = Utils.findRequiredViewAsType(source, R.id.class_error_top, "field 'classErrorTop'", DrawerLayout.class);
    target.side_time = Utils.findRequiredViewAsType(source, R.id.side_filtrate_time, "field 'side_time'", MyRadioGroup.class);
    target.side_error = Utils.findRequiredViewAsType(source, R.id.side_filtrate_error, "field 'side_error'", MyRadioGroup.class);
    target.side_type = Utils.findRequiredViewAsType(source, R.id.side_filtrate_type, "field 'side_type'", MyRadioGroup.class);
    target.show = Utils.findRequiredViewAsType(source, R.id.class_error_filtrate_show, "field 'show'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.class_error_xrecyclerview, "field 'mRecyclerView'", XRecyclerView.class);
    target.rb1 = Utils.findRequiredViewAsType(source, R.id.rb_1, "field 'rb1'", RadioButton.class);
    target.rb2 = Utils.findRequiredViewAsType(source, R.id.rb_2, "field 'rb2'", RadioButton.class);
    target.rb3 = Utils.findRequiredViewAsType(source, R.id.rb_3, "field 'rb3'", RadioButton.class);
    target.rb4 = Utils.findRequiredViewAsType(source, R.id.rb_4, "field 'rb4'", RadioButton.class);
    target.rb5 = Utils.findRequiredViewAsType(source, R.id.rb_5, "field 'rb5'", RadioButton.class);
    target.rb6 = Utils.findRequiredViewAsType(source, R.id.rb_6, "field 'rb6'", RadioButton.class);
    // findRequiredView fails in the same way when the click target is missing, before any listener
    // is attached.
    view = Utils.findRequiredView(source, R.id.clas_error_back_icon, "method 'onViewClicked'");
    view2131230888 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap on back or confirm does
    // not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clas_error_back_text, "method 'onViewClicked'");
    view2131230889 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.class_error_filtrate_iv, "method 'onViewClicked'");
    view2131230891 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.class_error_filtrate_tv, "method 'onViewClicked'");
    view2131230893 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.side_filtrate_reset, "method 'onViewClicked'");
    view2131231527 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.side_filtrate_confirm, "method 'onViewClicked'");
    view2131231525 = view;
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
    ClassErrorActivity target = this.target;
    // A second call fails here instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the binder no longer holds the activity even if
    // a later step fails.
    this.target = null;

    target.ErrorRank = null;
    target.ErrorClass = null;
    target.classErrorTop = null;
    target.side_time = null;
    target.side_error = null;
    target.side_type = null;
    target.show = null;
    target.mRecyclerView = null;
    target.rb1 = null;
    target.rb2 = null;
    target.rb3 = null;
    target.rb4 = null;
    target.rb5 = null;
    target.rb6 = null;

    // Removing each listener stops the views from holding a reference to the activity after
    // unbind.
    view2131230888.setOnClickListener(null);
    view2131230888 = null;
    view2131230889.setOnClickListener(null);
    view2131230889 = null;
    view2131230891.setOnClickListener(null);
    view2131230891 = null;
    view2131230893.setOnClickListener(null);
    view2131230893 = null;
    view2131231527.setOnClickListener(null);
    view2131231527 = null;
    view2131231525.setOnClickListener(null);
    view2131231525 = null;
  }
}
