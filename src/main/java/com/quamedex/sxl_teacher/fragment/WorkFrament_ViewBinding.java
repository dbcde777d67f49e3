/*
 * ButterKnife binding for WorkFrament. The constructor looks up each annotated view by id, casts
 * it to the field's type and stores it on the fragment, throwing if a required view is missing.
 * unbind nulls those fields, and the one-time target reference makes a second unbind fail.
 */
package com.quamedex.sxl_teacher.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quamedex.sxl_teacher.R;
import com.github.mikephil.charting.charts.PieChart;

import org.angmarch.views.NiceSpinner;

public class WorkFrament_ViewBinding implements Unbinder {
  /**
   * Null after unbind; serves as the marker that bindings were cleared.
   */
  private WorkFrament target;

  @UiThread
  public WorkFrament_ViewBinding(WorkFrament target, View source) {
    this.target = target;

    target.statisticsAndWorkClass = Utils.findRequiredViewAsType(source, R.id.statistics_and_work_class, "field 'statisticsAndWorkClass'", NiceSpinner.class);
    target.tvPublish = Utils.findRequiredViewAsType(source, R.id.tv_publish, "field 'tvPublish'", TextView.class);
    target.tvCommit = Utils.findRequiredViewAsType(source, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    target.tvNotCommit = Utils.findRequiredViewAsType(source, R.id.tv_not_commit, "field 'tvNotCommit'", TextView.class);
    target.tvHasCommit = Utils.findRequiredViewAsType(source, R.id.tv_has_commit, "field 'tvHasCommit'", TextView.class);
    target.mPieChart = Utils.findRequiredViewAsType(source, R.id.fragment_work_pie, "field 'mPieChart'", PieChart.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkFrament target = this.target;
    // A second unbind call lands here because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statisticsAndWorkClass = null;
    target.tvPublish = null;
    target.tvCommit = null;
    target.tvNotCommit = null;
    target.tvHasCommit = null;
    target.mPieChart = null;
  }
}
