/*
 * Shows two fragments in one container and switches between them with two tab views. Both
 * fragments are added once and then toggled with show and hide, so each keeps its views and state.
 * When the activity is recreated, the fragments are taken back from the FragmentManager instead of
 * being added again, which avoids stacked duplicates. select keeps the tab styling in step with
 * the fragment shown.
 */
package com.quamedex.sxl_teacher.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.BarUtils;
import com.quamedex.sxl_teacher.R;
import com.quamedex.sxl_teacher.fragment.StatisticsFragment;
import com.quamedex.sxl_teacher.fragment.WorkFrament;
import com.quamedex.sxl_teacher.view.CheckableTextView;

import org.angmarch.views.NiceSpinner;

/**
 * Statistics and homework of the teacher's classes: StatisticsFragment and WorkFrament under two tabs;
 * each fragment loads the classes and switches them with its own class spinner.
 */
public class StatisticsAndWorkActivity extends BaseActivity {
    @BindView(R.id.statistics_and_work_statistics)
    CheckableTextView statisticsAndWorkStatistics;
    @BindView(R.id.statistics_and_work_work)
    CheckableTextView statisticsAndWorkWork;
    @BindView(R.id.statistics_and_work_class)
    NiceSpinner statisticsAndWorkClass;
    /**
     * Index 0 is the statistics fragment and index 1 the work fragment; both the restore below and
     * onViewClicked rely on this order.
     */
    private Fragment[] mFragments = new Fragment[2];

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_statistics_and_work);
        ButterKnife.bind(this);
        BarUtils.transparentStatusBar(this);
        BarUtils.setStatusBarLightMode(this, true);

        if (savedInstanceState == null) {
            mFragments[0] = new StatisticsFragment();
            mFragments[1] = new WorkFrament();
            // Two separate add transactions, committed in this order, set the order that
            // getFragments returns after recreation.
            getSupportFragmentManager().beginTransaction().add(R.id.statistics_and_work_fragment, mFragments[0]).commit();
            getSupportFragmentManager().beginTransaction().add(R.id.statistics_and_work_fragment, mFragments[1]).commit();
        } else {
            // Recreated: the system has restored both fragments, in the order they were added.
            mFragments[0] = getSupportFragmentManager().getFragments().get(0);
            mFragments[1] = getSupportFragmentManager().getFragments().get(1);
        }
        // Runs on both paths, so the statistics tab is shown at start even if the work tab was
        // active before recreation.
        getSupportFragmentManager().beginTransaction().show(mFragments[0]).hide(mFragments[1]).commit();
        select(statisticsAndWorkStatistics, statisticsAndWorkWork);
    }

    /**
     * The first argument is checked and gets white text, the second is unchecked and gets
     * primary-colour text. Callers pass them in the order that matches the fragment they show.
     */
    private void select(CheckableTextView on, CheckableTextView off) {
        on.setChecked(true);
        off.setChecked(false);
        on.setTextColor(getResources().getColor(R.color.white));
        off.setTextColor(getResources().getColor(R.color.primary));
    }

    @OnClick({R.id.statistics_and_work_back_icon, R.id.statistics_and_work_back_text, R.id.statistics_and_work_statistics,
            R.id.statistics_and_work_work, R.id.statistics_and_work_class})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Both back views fall through to the same finish.
            case R.id.statistics_and_work_back_icon:
            case R.id.statistics_and_work_back_text:
                finish();
                break;
            case R.id.statistics_and_work_statistics:
                getSupportFragmentManager().beginTransaction().show(mFragments[0]).hide(mFragments[1]).commit();
                select(statisticsAndWorkStatistics, statisticsAndWorkWork);
                break;
            case R.id.statistics_and_work_work:
                getSupportFragmentManager().beginTransaction().show(mFragments[1]).hide(mFragments[0]).commit();
                select(statisticsAndWorkWork, statisticsAndWorkStatistics);
                break;
            // The spinner is listed in @OnClick but no action is taken for it here.
            case R.id.statistics_and_work_class:
                break;
        }
    }
}
