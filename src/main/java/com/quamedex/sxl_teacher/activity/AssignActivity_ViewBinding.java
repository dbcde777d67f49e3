/*
 * Connects an AssignActivity's layout to the activity's view fields and routes clicks on eleven
 * views to the single target.onViewClicked(View) handler. The constructor does all the work in one
 * pass. Each view is looked up under the source root, cast to the declared type and assigned to
 * the activity. Each clickable view is also kept in a private field. unbind() then reverses
 * everything: it clears the activity's fields, detaches every listener and drops the private
 * references. Binding must happen after the layout is inflated, and unbind() may run only once per
 * binding.
 */
package com.quamedex.sxl_teacher.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quamedex.sxl_teacher.R;
import com.quamedex.sxl_teacher.view.AutoLinefeedLayout;

public class AssignActivity_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind() can clear the activity's fields; setting it to null there marks this
   * binding as used up, so a second unbind() fails fast.
   */
  private AssignActivity target;

  /**
   * This and the other private View fields each hold one view that got a click listener, so
   * unbind() can detach that listener later; views without listeners are not kept here.
   */
  private View view2131230826;

  private View view2131230827;

  private View view2131230835;

  private View view2131230836;

  private View view2131230838;

  private View view2131230834;

  private View view2131230828;

  private View view2131230842;

  private View view2131230831;

  private View view2131230837;

  private View view2131230825;

  @UiThread
  public AssignActivity_ViewBinding(AssignActivity target) {
    // Uses the window's decor view as the lookup root, so it only succeeds once setContentView has
    // inflated a layout containing every required id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AssignActivity_ViewBinding(final AssignActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent under source; the quoted text names the field
    // and method so the error message points at the failing binding.
    view = Utils.findRequiredView(source, R.id.assign_back_icon, "field 'assignBackIcon' and method 'onViewClicked'");
    // castView throws if the found view is not an ImageView, so a layout change to another widget
    // type breaks at bind time rather than later at use.
    target.assignBackIcon = Utils.castView(view, R.id.assign_back_icon, "field 'assignBackIcon'", ImageView.class);
    view2131230826 = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous click has been
    // released, so a rapid double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view so the one handler can tell which control fired, for example by
        // checking its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.assign_back_text, "field 'assignBackText' and method 'onViewClicked'");
    target.assignBackText = Utils.castView(view, R.id.assign_back_text, "field 'assignBackText'", TextView.class);
    view2131230827 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType combines lookup and cast; since no listener is attached, the view is
    // not kept in a private field.
    target.assignLlParent = Utils.findRequiredViewAsType(source, R.id.assign_ll_parent, "field 'assignLlParent'", AutoLinefeedLayout.class);
    target.assignTvSection = Utils.findRequiredViewAsType(source, R.id.assign_section, "field 'assignTvSection'", TextView.class);
    view = Utils.findRequiredView(source, R.id.assign_ll_section, "field 'assignLlSection' and method 'onViewClicked'");
    target.assignLlSection = Utils.castView(view, R.id.assign_ll_section, "field 'assignLlSection'", LinearLayout.class);
    view2131230835 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.assignEtTitle = Utils.findRequiredViewAsType(source, R.id.assign_et_title, "field 'assignEtTitle'", EditText.class);
    target.assignSwitch = Utils.findRequiredViewAsType(source, R.id.assign_switch, "field 'assignSwitch'", Switch.class);
    target.assignTvSend = Utils.findRequiredViewAsType(source, R.id.assign_tv_send, "field 'assignTvSend'", TextView.class);
    view = Utils.findRequiredView(source, R.id.assign_ll_send, "field 'assignLlSend' and method 'onViewClicked'");
    target.assignLlSend = Utils.castView(view, R.id.assign_ll_send, "field 'assignLlSend'", LinearLayout.class);
    view2131230836 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.assignTvStartTime = Utils.findRequiredViewAsType(source, R.id.assign_tv_start_time, "field 'assignTvStartTime'", TextView.class);
    target.assignTvSubmitTime = Utils.findRequiredViewAsType(source, R.id.assign_tv_submit_time, "field 'assignTvSubmitTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.assign_ll_submit_time, "field 'assignLlSubmitTime' and method 'onViewClicked'");
    target.assignLlSubmitTime = Utils.castView(view, R.id.assign_ll_submit_time, "field 'assignLlSubmitTime'", LinearLayout.class);
    view2131230838 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.assignTvPublishTime = Utils.findRequiredViewAsType(source, R.id.assign_tv_publish_time, "field 'assignTvPublishTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.assign_ll_publish_time, "field 'assignLlPublishTime' and method 'onViewClicked'");
    target.assignLlPublishTime = Utils.castView(view, R.id.assign_ll_publish_time, "field 'assignLlPublishTime'", LinearLayout.class);
    view2131230834 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.assignEt = Utils.findRequiredViewAsType(source, R.id.assign_et, "field 'assignEt'", EditText.class);
    target.assignRecord = Utils.findRequiredViewAsType(source, R.id.assign_record, "field 'assignRecord'", TextView.class);
    // The id and the field name differ here (direct release versus assignRelease), so renaming
    // either side means editing this lookup and its message string together.
    view = Utils.findRequiredView(source, R.id.assign_direct_release, "field 'assignRelease' and method 'onViewClicked'");
    target.assignRelease = Utils.castView(view, R.id.assign_direct_release, "field 'assignRelease'", TextView.class);
    view2131230828 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.assignAutoLl = Utils.findRequiredViewAsType(source, R.id.assign_auto_ll, "field 'assignAutoLl'", LinearLayout.class);
    target.assignAuto = Utils.findRequiredViewAsType(source, R.id.assign_auto, "field 'assignAuto'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.assign_template, "field 'assignTemplate' and method 'onViewClicked'");
    target.assignTemplate = Utils.castView(view, R.id.assign_template, "field 'assignTemplate'", TextView.class);
    view2131230842 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view only gets a click listener and is never stored on the activity, so the private
    // field is its only reference for unbind().
    view = Utils.findRequiredView(source, R.id.assign_examine_work, "method 'onViewClicked'");
    view2131230831 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The start-time row is clickable but not exposed as a field, unlike the submit and publish
    // rows, which the activity can read directly.
    view = Utils.findRequiredView(source, R.id.assign_ll_start_time, "method 'onViewClicked'");
    view2131230837 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.assign_auto_tv, "method 'onViewClicked'");
    view2131230825 = view;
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
    AssignActivity target = this.target;
    // A second unbind() throws instead of silently running the null-outs again on a dropped
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields lets the view hierarchy be collected after the activity
    // stops using it.
    target.assignBackIcon = null;
    target.assignBackText = null;
    target.assignLlParent = null;
    target.assignTvSection = null;
    target.assignLlSection = null;
    target.assignEtTitle = null;
    target.assignSwitch = null;
    target.assignTvSend = null;
    target.assignLlSend = null;
    target.assignTvStartTime = null;
    target.assignTvSubmitTime = null;
    target.assignLlSubmitTime = null;
    target.assignTvPublishTime = null;
    target.assignLlPublishTime = null;
    target.assignEt = null;
    target.assignRecord = null;
    target.assignRelease = null;
    target.assignAutoLl = null;
    target.assignAuto = null;
    target.assignTemplate = null;

    // Each anonymous listener captures target, so clearing it stops the views from keeping the
    // activity reachable; every view that was given a listener in the constructor is cleared here.
    view2131230826.setOnClickListener(null);
    view2131230826 = null;
    view2131230827.setOnClickListener(null);
    view2131230827 = null;
    view2131230835.setOnClickListener(null);
    view2131230835 = null;
    view2131230836.setOnClickListener(null);
    view2131230836 = null;
    view2131230838.setOnClickListener(null);
    view2131230838 = null;
    view2131230834.setOnClickListener(null);
    view2131230834 = null;
    view2131230828.setOnClickListener(null);
    view2131230828 = null;
    view2131230842.setOnClickListener(null);
    view2131230842 = null;
    view2131230831.setOnClickListener(null);
    view2131230831 = null;
    view2131230837.setOnClickListener(null);
    view2131230837 = null;
    view2131230825.setOnClickListener(null);
    view2131230825 = null;
  }
}
