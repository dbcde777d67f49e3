/*
 * Connects DistrictFragment's six annotated view fields to views found in its inflated layout.
 * Clicks on the section picker and the three subject buttons are sent to onViewClicked. Those four
 * views are kept so unbind can remove their listeners and clear every bound field.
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
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class DistrictFragment_ViewBinding implements Unbinder {
  private DistrictFragment target;

  private View selectSectionView;

  private View songView;

  private View xiView;

  private View lianView;

  @UiThread
  public DistrictFragment_ViewBinding(final DistrictFragment target, View source) {
    this.target = target;

    // Throws if the id is missing from the layout or the view is not a TextView. The quoted text
    // names the field in that error.
    target.districtText = Utils.findRequiredViewAsType(source, R.id.district_text, "field 'districtText'", TextView.class);
    View view;
    // The same view supplies both a field and a click target, which is why it is looked up once
    // and then cast.
    view = Utils.findRequiredView(source, R.id.district_select_section, "field 'districtSelectSection' and method 'onViewClicked'");
    target.districtSelectSection = Utils.castView(view, R.id.district_select_section, "field 'districtSelectSection'", LinearLayout.class);
    selectSectionView = view;
    // The debouncing listener filters out rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.district_recyclerview, "field 'mRecyclerView'", XRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.district_song, "field 'districtSong' and method 'onViewClicked'");
    target.districtSong = Utils.castView(view, R.id.district_song, "field 'districtSong'", TextView.class);
    songView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.district_xi, "field 'districtXi' and method 'onViewClicked'");
    target.districtXi = Utils.castView(view, R.id.district_xi, "field 'districtXi'", TextView.class);
    xiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.district_lian, "field 'districtLian' and method 'onViewClicked'");
    target.districtLian = Utils.castView(view, R.id.district_lian, "field 'districtLian'", TextView.class);
    lianView = view;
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
    DistrictFragment target = this.target;
    // A second unbind call throws. DistrictFragment calls unbind once per view, in onDestroyView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the fragment from holding destroyed views.
    target.districtText = null;
    target.districtSelectSection = null;
    target.mRecyclerView = null;
    target.districtSong = null;
    target.districtXi = null;
    target.districtLian = null;

    // Removing the listeners stops the views from keeping the fragment reachable through target.
    selectSectionView.setOnClickListener(null);
    selectSectionView = null;
    songView.setOnClickListener(null);
    songView = null;
    xiView.setOnClickListener(null);
    xiView = null;
    lianView.setOnClickListener(null);
    lianView = null;
  }
}
