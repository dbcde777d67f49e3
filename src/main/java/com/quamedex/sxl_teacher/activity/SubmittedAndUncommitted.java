/*
 * Shows a homework's submitted and not-submitted students as two tabs over one frame. onCreate
 * reads the homework, class and count extras from the starting intent and labels both tab buttons
 * with counts. It then either adds two new fragments or picks up the restored ones, shows the
 * submitted fragment and hides the other. onViewClicked swaps which fragment is visible and flips
 * the tabs' checked state and text colours, or finishes the activity for either back control.
 * mFragments holds the submitted list at index 0 and the uncommitted list at index 1.
 */
package com.quamedex.sxl_teacher.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.FragmentUtils;
import com.quamedex.sxl_teacher.R;
import com.quamedex.sxl_teacher.fragment.SubmittedFragment;
import com.quamedex.sxl_teacher.fragment.UncommittedFrament;
import com.quamedex.sxl_teacher.view.CheckableTextView;

public class SubmittedAndUncommitted extends BaseActivity {
    @BindView(R.id.submitted_and_uncommitted_frame)
    FrameLayout submittedAndUncommittedFrame;
    @BindView(R.id.submitted_and_uncommitted_submitted)
    CheckableTextView submittedAndUncommittedSubmitted;
    @BindView(R.id.submitted_and_uncommitted_uncommitted)
    CheckableTextView submittedAndUncommittedUncommitted;

    /**
     * Filled on both the fresh path and the restored path of onCreate, before any tab click is
     * handled.
     */
    private Fragment[] mFragments = new Fragment[2];

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submitted_uncommitted);
        ButterKnife.bind(this);
        BarUtils.transparentStatusBar(this);
        BarUtils.addMarginTopEqualStatusBarHeight(findViewById(R.id.submitted_and_uncommitted_top));
        BarUtils.setStatusBarLightMode(this, true);

        String homeworkId = getIntent().getStringExtra("homeworkId");
        String classId = getIntent().getStringExtra("classId");
        // Missing count extras default to 0, so with neither extra present both labels read 0.
        int studentNum=getIntent().getIntExtra("studentNum",0);
        int completeNum=getIntent().getIntExtra("completeNum",0);
        submittedAndUncommittedSubmitted.setText("  已提交("+completeNum+")  ");
        // The uncommitted count is derived, not passed in: studentNum 30 and completeNum 25 give
        // "未提交(5)".
        submittedAndUncommittedUncommitted.setText("  未提交("+(studentNum-completeNum)+")  ");
        // Only a fresh start creates fragments, because on recreation the fragment manager has
        // already re-added the earlier ones and new ones would stack as duplicates in the frame.
        if (savedInstanceState == null) {
            mFragments[0] = new SubmittedFragment(homeworkId, classId);
            mFragments[1] = new UncommittedFrament(homeworkId, classId);
            // Each fragment gets its own add transaction, and the submitted fragment is added
            // first, so the restore path finds it at position 0.
            getSupportFragmentManager().beginTransaction().add(R.id.submitted_and_uncommitted_frame, mFragments[0]).commit();
            getSupportFragmentManager().beginTransaction().add(R.id.submitted_and_uncommitted_frame, mFragments[1]).commit();
        } else {
            // Recreated: the system has restored both fragments, in the order they were added.
            mFragments[0] = getSupportFragmentManager().getFragments().get(0);
            mFragments[1] = getSupportFragmentManager().getFragments().get(1);
        }
        // Runs on both paths, so the submitted tab is the visible one after every creation, even
        // if the other tab was showing before recreation.
        getSupportFragmentManager().beginTransaction().show(mFragments[0]).hide(mFragments[1]).commit();
        submittedAndUncommittedSubmitted.setChecked(true);
        submittedAndUncommittedSubmitted.setTextColor(getResources().getColor(R.color.white));
        submittedAndUncommittedUncommitted.setTextColor(getResources().getColor(R.color.primary));
    }

    @OnClick({R.id.submitted_and_uncommitted_back_icon, R.id.submitted_and_uncommitted_back_text, R.id.submitted_and_uncommitted_submitted, R.id.submitted_and_uncommitted_uncommitted})
    public void onViewClicked(View view) {
        // Both back controls just finish the activity. The two tab cases repeat the setup from
        // onCreate for whichever tab was tapped and also uncheck the other tab.
        switch (view.getId()) {
            case R.id.submitted_and_uncommitted_back_icon:
                finish();
                break;
            case R.id.submitted_and_uncommitted_back_text:
                finish();
                break;
            case R.id.submitted_and_uncommitted_submitted:
                getSupportFragmentManager().beginTransaction().show(mFragments[0]).hide(mFragments[1]).commit();
                submittedAndUncommittedSubmitted.setChecked(true);
                submittedAndUncommittedUncommitted.setChecked(false);
                submittedAndUncommittedSubmitted.setTextColor(getResources().getColor(R.color.white));
                submittedAndUncommittedUncommitted.setTextColor(getResources().getColor(R.color.primary));
                break;
            case R.id.submitted_and_uncommitted_uncommitted:
                getSupportFragmentManager().beginTransaction().show(mFragments[1]).hide(mFragments[0]).commit();
                submittedAndUncommittedUncommitted.setChecked(true);
                submittedAndUncommittedSubmitted.setChecked(false);
                submittedAndUncommittedSubmitted.setTextColor(getResources().getColor(R.color.primary));
                submittedAndUncommittedUncommitted.setTextColor(getResources().getColor(R.color.white));
                break;
        }
    }
}
