/*
 * Connects CoachDataActivity to its layout. The constructor fills the four view fields by id and
 * type. It wires ten views to onViewClicked through debouncing listeners: the search icon, two
 * back controls, six type buttons and the collect button. Each clickable view is kept in view1 to
 * view10 so unbind can detach its listener. unbind also nulls the activity's fields and may run
 * only once.
 */
package com.quamedex.sxl_teacher.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quamedex.sxl_teacher.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class CoachDataActivity_ViewBinding implements Unbinder {
  private CoachDataActivity target;

  /**
   * The search icon, which is both a bound field and a click target.
   */
  private View view1;

  /**
   * view2 and view3 hold the back icon and back text.
   */
  private View view2;

  private View view3;

  /**
   * view4 to view9 hold coach_rb_1 to coach_rb_6 in that order, and view10 holds rb_collect.
   */
  private View view4;

  private View view5;

  private View view6;

  private View view7;

  private View view8;

  private View view9;

  private View view10;

  @UiThread
  public CoachDataActivity_ViewBinding(CoachDataActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CoachDataActivity_ViewBinding(final CoachDataActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has the wrong type; the quoted text names the field
    // in that error.
    target.coachEdit = Utils.findRequiredViewAsType(source, R.id.coach_edit, "field 'coachEdit'", EditText.class);
    target.coachVertical = Utils.findRequiredViewAsType(source, R.id.coach_vertical, "field 'coachVertical'", XRecyclerView.class);
    // The search icon is looked up once and used both for the field and for the click listener;
    // castView checks that it is an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    view1 = view;
    // The debouncing listener drops a repeat click that arrives before the first is handled, so a
    // quick double tap does not start two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // onCreate checks this group and searchBook clears it.
    target.coachRg = Utils.findRequiredViewAsType(source, R.id.coach_rg, "field 'coachRg'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.coach_back_icon, "method 'onViewClicked'");
    view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.coach_back_text, "method 'onViewClicked'");
    view3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The six type buttons all call the same handler, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.coach_rb_1, "method 'onViewClicked'");
    view4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.coach_rb_2, "method 'onViewClicked'");
    view5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.coach_rb_3, "method 'onViewClicked'");
    view6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.coach_rb_4, "method 'onViewClicked'");
    view7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.coach_rb_5, "method 'onViewClicked'");
    view8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.coach_rb_6, "method 'onViewClicked'");
    view9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rb_collect is only a click target, so no activity field is assigned.
    view = Utils.findRequiredView(source, R.id.rb_collect, "method 'onViewClicked'");
    view10 = view;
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
    CoachDataActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, activity code that still touches these fields sees null.
    target.coachEdit = null;
    target.coachVertical = null;
    target.ivSearch = null;
    target.coachRg = null;

    // Removing each listener drops its reference to the activity before the view reference is
    // cleared.
    view1.setOnClickListener(null);
    view1 = null;
    view2.setOnClickListener(null);
    view2 = null;
    view3.setOnClickListener(null);
    view3 = null;
    view4.setOnClickListener(null);
    view4 = null;
    view5.setOnClickListener(null);
    view5 = null;
    view6.setOnClickListener(null);
    view6 = null;
    view7.setOnClickListener(null);
    view7 = null;
    view8.setOnClickListener(null);
    view8 = null;
    view9.setOnClickListener(null);
    view9 = null;
    view10.setOnClickListener(null);
    view10 = null;
  }
}
