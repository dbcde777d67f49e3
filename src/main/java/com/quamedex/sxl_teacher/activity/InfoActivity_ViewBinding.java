/*
 * Wires an InfoActivity to its layout with ButterKnife. The constructor looks up each required
 * view by id and stores it in the activity's fields. It routes clicks on eight views to the
 * activity's single onViewClicked(View) method, which tells them apart by the view it receives.
 * unbind() undoes all of this once: it clears the activity's fields and detaches every click
 * listener. Construct the binding before any of those fields are read, and call unbind at most
 * once.
 */
package com.quamedex.sxl_teacher.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quamedex.sxl_teacher.R;

public class InfoActivity_ViewBinding implements Unbinder {
  /**
   * Owner of the bound fields. It stays set until unbind(), and null afterwards marks the binding
   * as already cleared.
   */
  private InfoActivity target;

  /**
   * This field and the seven like it keep one clickable view each. unbind() needs that reference
   * to remove the listener, because several of these views are never stored in a target field.
   */
  private View view7f0800e7;

  private View view7f0800e8;

  private View view7f0800e9;

  private View view7f0800ea;

  private View view7f0800eb;

  private View view7f0800ec;

  private View view7f0800ed;

  private View view7f0800df;

  @UiThread
  public InfoActivity_ViewBinding(InfoActivity target) {
    // Uses the window's decor view as the lookup root, so any id in the activity's whole window
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InfoActivity_ViewBinding(final InfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is absent from the layout, and the
    // description string names the field and method in that message. A layout change that drops
    // this id therefore fails at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.info_teach_back_icon, "field 'infoTeachBackIcon' and method 'onViewClicked'");
    // castView checks that the found view really is an ImageView and fails with the field's
    // description if it is not.
    target.infoTeachBackIcon = Utils.castView(view, R.id.info_teach_back_icon, "field 'infoTeachBackIcon'", ImageView.class);
    view7f0800e7 = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still pending, so a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.info_teach_back_text, "field 'infoTeachBackText' and method 'onViewClicked'");
    target.infoTeachBackText = Utils.castView(view, R.id.info_teach_back_text, "field 'infoTeachBackText'", TextView.class);
    view7f0800e9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views only fill fields and get no click listener. findRequiredViewAsType does the
    // lookup and the type check in one call.
    target.infoTeachSchoolTv = Utils.findRequiredViewAsType(source, R.id.info_teach_school_tv, "field 'infoTeachSchoolTv'", TextView.class);
    target.infoTeachClassTv = Utils.findRequiredViewAsType(source, R.id.info_teach_class_tv, "field 'infoTeachClassTv'", TextView.class);
    target.infoTeachTermTv = Utils.findRequiredViewAsType(source, R.id.info_teach_term_tv, "field 'infoTeachTermTv'", TextView.class);
    target.infoTeachGradeTv = Utils.findRequiredViewAsType(source, R.id.info_teach_grade_tv, "field 'infoTeachGradeTv'", TextView.class);
    target.infoTeachSong = Utils.findRequiredViewAsType(source, R.id.info_teach_song, "field 'infoTeachSong'", RadioButton.class);
    target.infoTeachLian = Utils.findRequiredViewAsType(source, R.id.info_teach_lian, "field 'infoTeachLian'", RadioButton.class);
    target.infoTeachXi = Utils.findRequiredViewAsType(source, R.id.info_teach_xi, "field 'infoTeachXi'", RadioButton.class);
    target.infoTeachRg = Utils.findRequiredViewAsType(source, R.id.info_teach_rg, "field 'infoTeachRg'", RadioGroup.class);
    target.infoTeachOfficeTv = Utils.findRequiredViewAsType(source, R.id.info_teach_office_tv, "field 'infoTeachOfficeTv'", TextView.class);
    // From here on the views are bound only for their clicks, so the reference exists only in the
    // view fields of this class.
    view = Utils.findRequiredView(source, R.id.info_teach_school, "method 'onViewClicked'");
    view7f0800eb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.info_teach_class, "method 'onViewClicked'");
    view7f0800e8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.info_teach_term, "method 'onViewClicked'");
    view7f0800ed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.info_teach_grade, "method 'onViewClicked'");
    view7f0800ea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.info_teach_office, "method 'onViewClicked'");
    view7f0800ec = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.info_teach_complete, "method 'onViewClicked'");
    view7f0800df = view;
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
    InfoActivity target = this.target;
    // Reading and then nulling target before anything else makes a second unbind() throw instead
    // of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.infoTeachBackIcon = null;
    target.infoTeachBackText = null;
    target.infoTeachSchoolTv = null;
    target.infoTeachClassTv = null;
    target.infoTeachTermTv = null;
    target.infoTeachGradeTv = null;
    target.infoTeachSong = null;
    target.infoTeachLian = null;
    target.infoTeachXi = null;
    target.infoTeachRg = null;
    target.infoTeachOfficeTv = null;

    // Each anonymous listener captures the activity. Clearing the listener stops a view that
    // outlives the activity from keeping it reachable.
    view7f0800e7.setOnClickListener(null);
    view7f0800e7 = null;
    view7f0800e9.setOnClickListener(null);
    view7f0800e9 = null;
    view7f0800eb.setOnClickListener(null);
    view7f0800eb = null;
    view7f0800e8.setOnClickListener(null);
    view7f0800e8 = null;
    view7f0800ed.setOnClickListener(null);
    view7f0800ed = null;
    view7f0800ea.setOnClickListener(null);
    view7f0800ea = null;
    view7f0800ec.setOnClickListener(null);
    view7f0800ec = null;
    view7f0800df.setOnClickListener(null);
    view7f0800df = null;
  }
}
