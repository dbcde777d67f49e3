/*
 * Binds the information screen's views to fields of an InformationActivity and routes its
 * clickable views to that activity's onViewClicked, then undoes all of it in unbind. The
 * constructor fills nine view fields on the target, then looks up eight clickable views and gives
 * each a debounced listener that forwards the clicked view. Each clickable view is also kept in a
 * field of this object so that unbind can remove its listener later. unbind may run only once; a
 * second call throws.
 */
package com.quamedex.sxl_teacher.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quamedex.sxl_teacher.R;

public class InformationActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect that the bindings
   * were already cleared.
   */
  private InformationActivity target;

  /**
   * Each of the eight View fields keeps one clickable view. Without these references unbind could
   * not reach the views to remove their listeners.
   */
  private View view7f080057;

  private View view7f080056;

  private View view7f080052;

  private View view7f080055;

  private View view7f080054;

  private View view7f080051;

  private View view7f080053;

  private View view7f080050;

  @UiThread
  public InformationActivity_ViewBinding(InformationActivity target) {
    // Searches the activity's whole window, from its decor view down, for the bound ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InformationActivity_ViewBinding(final InformationActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails at once if the id is absent or the view has another type, and the quoted
    // text names the field in that error, so layout mismatches surface at bind time.
    target.infoSchoolTv = Utils.findRequiredViewAsType(source, R.id.info_school_tv, "field 'infoSchoolTv'", TextView.class);
    target.infoClassTv = Utils.findRequiredViewAsType(source, R.id.info_class_tv, "field 'infoClassTv'", TextView.class);
    target.infoTermTv = Utils.findRequiredViewAsType(source, R.id.info_term_tv, "field 'infoTermTv'", TextView.class);
    target.infoGradeTv = Utils.findRequiredViewAsType(source, R.id.info_grade_tv, "field 'infoGradeTv'", TextView.class);
    target.infoSong = Utils.findRequiredViewAsType(source, R.id.info_song, "field 'infoSong'", RadioButton.class);
    target.infoLian = Utils.findRequiredViewAsType(source, R.id.info_lian, "field 'infoLian'", RadioButton.class);
    target.infoXi = Utils.findRequiredViewAsType(source, R.id.info_xi, "field 'infoXi'", RadioButton.class);
    target.infoRg = Utils.findRequiredViewAsType(source, R.id.info_rg, "field 'infoRg'", RadioGroup.class);
    target.infoOfficeTv = Utils.findRequiredViewAsType(source, R.id.info_office_tv, "field 'infoOfficeTv'", TextView.class);
    // The back views and row views are only click targets, not fields, so the local view is stored
    // in a field here purely for unbind.
    view = Utils.findRequiredView(source, R.id.info_back_icon, "method 'onViewClicked'");
    view7f080057 = view;
    // The debouncing listener drops a second tap that arrives while the first is still being
    // handled, so onViewClicked is not run twice for one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.info_back_text, "method 'onViewClicked'");
    view7f080056 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.info_school, "method 'onViewClicked'");
    view7f080052 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.info_class, "method 'onViewClicked'");
    view7f080055 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.info_term, "method 'onViewClicked'");
    view7f080054 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.info_grade, "method 'onViewClicked'");
    view7f080051 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.info_office, "method 'onViewClicked'");
    view7f080053 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // All eight listeners call the same onViewClicked, so the activity must tell the sources apart
    // by view id.
    view = Utils.findRequiredView(source, R.id.info_accomplish, "method 'onViewClicked'");
    view7f080050 = view;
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
    InformationActivity target = this.target;
    // Guards against double unbind: after the first call target is null and this throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields means it keeps no references to views after unbind.
    target.infoSchoolTv = null;
    target.infoClassTv = null;
    target.infoTermTv = null;
    target.infoGradeTv = null;
    target.infoSong = null;
    target.infoLian = null;
    target.infoXi = null;
    target.infoRg = null;
    target.infoOfficeTv = null;

    // Each listener is removed before its field is nulled; once the field is null the view can no
    // longer be reached to detach it.
    view7f080057.setOnClickListener(null);
    view7f080057 = null;
    view7f080056.setOnClickListener(null);
    view7f080056 = null;
    view7f080052.setOnClickListener(null);
    view7f080052 = null;
    view7f080055.setOnClickListener(null);
    view7f080055 = null;
    view7f080054.setOnClickListener(null);
    view7f080054 = null;
    view7f080051.setOnClickListener(null);
    view7f080051 = null;
    view7f080053.setOnClickListener(null);
    view7f080053 = null;
    view7f080050.setOnClickListener(null);
    view7f080050 = null;
  }
}
