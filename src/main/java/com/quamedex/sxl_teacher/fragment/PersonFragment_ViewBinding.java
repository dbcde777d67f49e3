/*
 * Binds PersonFragment's views from its inflated layout and routes clicks on the three subject
 * buttons and the section selector to onViewClicked. The constructor looks up each required view,
 * assigns the fragment's fields and keeps the four clickable views so unbind can detach their
 * listeners. unbind clears those fields and listeners and may run once per binding.
 */
package com.quamedex.sxl_teacher.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quamedex.sxl_teacher.R;

public class PersonFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses it to detect a second call.
   */
  private PersonFragment target;

  /**
   * Held so unbind can remove the click listeners set in the constructor.
   */
  private View view2131231380;
  private View view2131231381;
  private View view2131231383;
  private View view2131231377;

  @UiThread
  public PersonFragment_ViewBinding(final PersonFragment target, View source) {
    this.target = target;

    View view;
    target.personText = Utils.findRequiredViewAsType(source, R.id.person_text, "field 'personText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.person_song, "field 'personSong' and method 'onViewClicked'");
    target.personSong = Utils.castView(view, R.id.person_song, "field 'personSong'", TextView.class);
    view2131231381 = view;
    // The debouncing listener folds rapid repeated taps into one onViewClicked call, so a double
    // tap does not queue two delayed loads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.person_xi, "field 'personXi' and method 'onViewClicked'");
    target.personXi = Utils.castView(view, R.id.person_xi, "field 'personXi'", TextView.class);
    view2131231383 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.person_lian, "field 'personLian' and method 'onViewClicked'");
    target.personLian = Utils.castView(view, R.id.person_lian, "field 'personLian'", TextView.class);
    view2131231377 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.personRg = Utils.findRequiredViewAsType(source, R.id.person_rg, "field 'personRg'", LinearLayout.class);
    // The section selector gets a click handler but no field.
    view = Utils.findRequiredView(source, R.id.person_select_section, "method 'onViewClicked'");
    view2131231380 = view;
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
    PersonFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the destroyed view hierarchy.
    target.personText = null;
    target.personSong = null;
    target.personXi = null;
    target.personLian = null;
    target.personRg = null;

    view2131231381.setOnClickListener(null);
    view2131231381 = null;
    view2131231383.setOnClickListener(null);
    view2131231383 = null;
    view2131231377.setOnClickListener(null);
    view2131231377 = null;
    view2131231380.setOnClickListener(null);
    view2131231380 = null;
  }
}
