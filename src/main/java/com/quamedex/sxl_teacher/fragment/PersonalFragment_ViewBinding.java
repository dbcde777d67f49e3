/*
 * Connects a PersonalFragment to its inflated layout: the constructor looks up each required view
 * by resource id, stores it in the matching fragment field and, for ten clickable views (the
 * avatar among them), attaches a listener that forwards the click to the fragment's one
 * onViewClicked handler. These clickable views are also kept in this object's own fields so that
 * unbind can later detach their listeners. Build one binding per view hierarchy. Call unbind once
 * when that hierarchy is discarded, because a second call throws.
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

import de.hdodenhof.circleimageview.CircleImageView;

public class PersonalFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, which is how a repeated unbind is detected.
   */
  private PersonalFragment target;

  /**
   * Clickable views are held here rather than read back from the fragment, because unbind nulls
   * the fragment's fields before it removes these listeners.
   */
  private View personalIconView;
  private View psersonalManagementView;
  private View psersonalInfoView;
  private View psersonalHelpView;
  private View psersonalSettingView;
  private View psersonalExitView;
  private View llChangeView;
  private View llPointShopView;
  private View llPointView;
  private View llOrderView;

  /**
   * Runs on the UI thread because it reads and changes views. source is the root searched for
   * every id. Each required lookup throws IllegalStateException naming the field if its id is
   * missing, so a layout without any of these ids fails here instead of leaving a null field.
   */
  @UiThread
  public PersonalFragment_ViewBinding(final PersonalFragment target, View source) {
    this.target = target;

    View viewPersonalIcon;
    // The description string is used only in the failure message. castView on the next line also
    // checks that the view really is a CircleImageView and throws if it is not.
    viewPersonalIcon = Utils.findRequiredView(source, R.id.personal_icon, "field 'personalIcon' and method 'onViewClicked'");
    target.personalIcon = Utils.castView(viewPersonalIcon, R.id.personal_icon, "field 'personalIcon'", CircleImageView.class);
    personalIconView = viewPersonalIcon;
    // The debouncing listener suppresses rapid repeat clicks, so one tap reaches onViewClicked
    // once. The clicked view is passed through so the single handler can tell the rows apart by
    // id.
    viewPersonalIcon.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.personalName = Utils.findRequiredViewAsType(source, R.id.personal_name, "field 'personalName'", TextView.class);
    // personalLine is stored as a plain View with no cast, so a widget of any type with this id is
    // accepted.
    target.personalLine = Utils.findRequiredView(source, R.id.personal_line, "field 'personalLine'");
    target.personalSubjects = Utils.findRequiredViewAsType(source, R.id.personal_subjects, "field 'personalSubjects'", TextView.class);

    View viewPsersonalManagement;
    viewPsersonalManagement = Utils.findRequiredView(source, R.id.psersonal_management, "field 'psersonalManagement' and method 'onViewClicked'");
    target.psersonalManagement = Utils.castView(viewPsersonalManagement, R.id.psersonal_management, "field 'psersonalManagement'", LinearLayout.class);
    psersonalManagementView = viewPsersonalManagement;
    viewPsersonalManagement.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });

    View viewPsersonalInfo;
    viewPsersonalInfo = Utils.findRequiredView(source, R.id.psersonal_info, "field 'psersonalInfo' and method 'onViewClicked'");
    target.psersonalInfo = Utils.castView(viewPsersonalInfo, R.id.psersonal_info, "field 'psersonalInfo'", LinearLayout.class);
    psersonalInfoView = viewPsersonalInfo;
    viewPsersonalInfo.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });

    View viewPsersonalHelp;
    viewPsersonalHelp = Utils.findRequiredView(source, R.id.psersonal_help, "field 'psersonalHelp' and method 'onViewClicked'");
    target.psersonalHelp = Utils.castView(viewPsersonalHelp, R.id.psersonal_help, "field 'psersonalHelp'", LinearLayout.class);
    psersonalHelpView = viewPsersonalHelp;
    viewPsersonalHelp.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });

    View viewPsersonalSetting;
    viewPsersonalSetting = Utils.findRequiredView(source, R.id.psersonal_setting, "field 'psersonalSetting' and method 'onViewClicked'");
    target.psersonalSetting = Utils.castView(viewPsersonalSetting, R.id.psersonal_setting, "field 'psersonalSetting'", LinearLayout.class);
    psersonalSettingView = viewPsersonalSetting;
    viewPsersonalSetting.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });

    View viewPsersonalExit;
    viewPsersonalExit = Utils.findRequiredView(source, R.id.psersonal_exit, "field 'psersonalExit' and method 'onViewClicked'");
    target.psersonalExit = Utils.castView(viewPsersonalExit, R.id.psersonal_exit, "field 'psersonalExit'", LinearLayout.class);
    psersonalExitView = viewPsersonalExit;
    viewPsersonalExit.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });

    View viewLlChange;
    viewLlChange = Utils.findRequiredView(source, R.id.ll_change, "field 'llChange' and method 'onViewClicked'");
    target.llChange = Utils.castView(viewLlChange, R.id.ll_change, "field 'llChange'", LinearLayout.class);
    llChangeView = viewLlChange;
    viewLlChange.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The field psersonalSex is bound from the id personal_sex, while the clickable rows use
    // psersonal_ ids. A rename on either side must keep this exact pairing.
    target.psersonalSex = Utils.findRequiredViewAsType(source, R.id.personal_sex, "field 'psersonalSex'", TextView.class);

    View viewLlPointShop;
    viewLlPointShop = Utils.findRequiredView(source, R.id.ll_point_shop, "field 'llPointShop' and method 'onViewClicked'");
    target.llPointShop = Utils.castView(viewLlPointShop, R.id.ll_point_shop, "field 'llPointShop'", LinearLayout.class);
    llPointShopView = viewLlPointShop;
    viewLlPointShop.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });

    View viewLlPoint;
    viewLlPoint = Utils.findRequiredView(source, R.id.ll_point, "field 'llPoint' and method 'onViewClicked'");
    target.llPoint = Utils.castView(viewLlPoint, R.id.ll_point, "field 'llPoint'", LinearLayout.class);
    llPointView = viewLlPoint;
    viewLlPoint.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });

    View viewLlOrder;
    // The field llOrder is bound from the id ll_my_order, so here the field name and the id do not
    // match one to one.
    viewLlOrder = Utils.findRequiredView(source, R.id.ll_my_order, "field 'llOrder' and method 'onViewClicked'");
    target.llOrder = Utils.castView(viewLlOrder, R.id.ll_my_order, "field 'llOrder'", LinearLayout.class);
    llOrderView = viewLlOrder;
    viewLlOrder.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Subclasses that override unbind must call this implementation. The fragment's fields are
   * cleared first, and the listeners are removed afterwards through this object's own references.
   */
  @CallSuper
  @Override
  public void unbind() {
    PersonalFragment target = this.target;
    // A second call, or any call after clearing, throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest of the work, so the binding counts as done even if a later step
    // throws.
    this.target = null;

    // Dropping the fragment's view references means the fragment no longer keeps the discarded
    // view hierarchy reachable.
    target.personalIcon = null;
    target.personalName = null;
    target.personalLine = null;
    target.personalSubjects = null;
    target.psersonalManagement = null;
    target.psersonalInfo = null;
    target.psersonalHelp = null;
    target.psersonalSetting = null;
    target.psersonalExit = null;
    target.llChange = null;
    target.psersonalSex = null;
    target.llPointShop = null;
    target.llPoint = null;
    target.llOrder = null;

    // Each listener is removed before its reference is dropped. The anonymous listener captures
    // the fragment, so the view would otherwise keep the fragment reachable.
    personalIconView.setOnClickListener(null);
    personalIconView = null;
    psersonalManagementView.setOnClickListener(null);
    psersonalManagementView = null;
    psersonalInfoView.setOnClickListener(null);
    psersonalInfoView = null;
    psersonalHelpView.setOnClickListener(null);
    psersonalHelpView = null;
    psersonalSettingView.setOnClickListener(null);
    psersonalSettingView = null;
    psersonalExitView.setOnClickListener(null);
    psersonalExitView = null;
    llChangeView.setOnClickListener(null);
    llChangeView = null;
    llPointShopView.setOnClickListener(null);
    llPointShopView = null;
    llPointView.setOnClickListener(null);
    llPointView = null;
    llOrderView.setOnClickListener(null);
    llOrderView = null;
  }
}
