/*
 * Binds a StatisticsFragment's six required views from its inflated layout into the fragment's
 * fields, and nulls them again on unbind. No listeners are attached, so unbind only drops
 * references. Create it once per inflated view and call unbind once, on the main thread.
 */
package com.quamedex.sxl_teacher.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quamedex.sxl_teacher.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import org.angmarch.views.NiceSpinner;

public class StatisticsFragment_ViewBinding implements Unbinder {
  private StatisticsFragment target;

  @UiThread
  public StatisticsFragment_ViewBinding(StatisticsFragment target, View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException naming the field when the id is missing or the
    // view's class does not match the field's type.
    target.statisticsAndWorkClass = Utils.findRequiredViewAsType(source, R.id.statistics_and_work_class, "field 'statisticsAndWorkClass'", NiceSpinner.class);
    target.statisticsAndWorkWeek = Utils.findRequiredViewAsType(source, R.id.statistics_and_work_week, "field 'statisticsAndWorkWeek'", TextView.class);
    target.statisticsAndWorkSong = Utils.findRequiredViewAsType(source, R.id.statistics_and_work_song, "field 'statisticsAndWorkSong'", TextView.class);
    target.statisticsAndWorkXi = Utils.findRequiredViewAsType(source, R.id.statistics_and_work_xi, "field 'statisticsAndWorkXi'", TextView.class);
    target.statisticsAndWorkLian = Utils.findRequiredViewAsType(source, R.id.statistics_and_work_lian, "field 'statisticsAndWorkLian'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_statistics_xrecyclerview, "field 'mRecyclerView'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StatisticsFragment target = this.target;
    // The first unbind nulls target, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statisticsAndWorkClass = null;
    target.statisticsAndWorkWeek = null;
    target.statisticsAndWorkSong = null;
    target.statisticsAndWorkXi = null;
    target.statisticsAndWorkLian = null;
    target.mRecyclerView = null;
  }
}
