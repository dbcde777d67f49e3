/*
 * Binds the views of a StatisticsAndWorkActivity through ButterKnife. The constructor looks up
 * five required views in the source view, stores three of them as typed fields on the activity,
 * and sends every click on all five to the activity's onViewClicked. The views that carry
 * listeners are kept in the fields below so that unbind can detach those listeners and drop the
 * references. Unbind must come after the constructor and may run only once, because a second call
 * throws.
 */
package com.quamedex.sxl_teacher.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quamedex.sxl_teacher.R;
import com.quamedex.sxl_teacher.view.CheckableTextView;

import org.angmarch.views.NiceSpinner;

public class StatisticsAndWorkActivity_ViewBinding implements Unbinder {
  /**
   * The activity that receives the bound fields; unbind sets it to null, and that null is how a
   * repeated unbind is detected.
   */
  private StatisticsAndWorkActivity target;

  /**
   * Each of these five fields holds one clicked view so that unbind can clear its listener.
   */
  private View view2131231552;

  private View view2131231555;

  private View view2131231548;

  private View view2131231546;

  private View view2131231547;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set or the lookups fail.
   */
  @UiThread
  public StatisticsAndWorkActivity_ViewBinding(StatisticsAndWorkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StatisticsAndWorkActivity_ViewBinding(final StatisticsAndWorkActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.statistics_and_work_statistics, "field 'statisticsAndWorkStatistics' and method 'onViewClicked'");
    target.statisticsAndWorkStatistics = Utils.castView(view, R.id.statistics_and_work_statistics, "field 'statisticsAndWorkStatistics'", CheckableTextView.class);
    view2131231552 = view;
    // DebouncingOnClickListener ignores repeat clicks in quick succession, so a double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.statistics_and_work_work, "field 'statisticsAndWorkWork' and method 'onViewClicked'");
    target.statisticsAndWorkWork = Utils.castView(view, R.id.statistics_and_work_work, "field 'statisticsAndWorkWork'", CheckableTextView.class);
    view2131231555 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.statistics_and_work_class, "field 'statisticsAndWorkClass' and method 'onViewClicked'");
    target.statisticsAndWorkClass = Utils.castView(view, R.id.statistics_and_work_class, "field 'statisticsAndWorkClass'", NiceSpinner.class);
    view2131231548 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back icon and back text have no field on the activity; they are looked up only to attach
    // the click listener.
    view = Utils.findRequiredView(source, R.id.statistics_and_work_back_icon, "method 'onViewClicked'");
    view2131231546 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.statistics_and_work_back_text, "method 'onViewClicked'");
    view2131231547 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears the activity's fields and then every listener, so afterwards no bound view keeps a
   * listener that points to the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    StatisticsAndWorkActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statisticsAndWorkStatistics = null;
    target.statisticsAndWorkWork = null;
    target.statisticsAndWorkClass = null;

    view2131231552.setOnClickListener(null);
    view2131231552 = null;
    view2131231555.setOnClickListener(null);
    view2131231555 = null;
    view2131231548.setOnClickListener(null);
    view2131231548 = null;
    view2131231546.setOnClickListener(null);
    view2131231546 = null;
    view2131231547.setOnClickListener(null);
    view2131231547 = null;
  }
}
