/*
 * Shows one notice passed in as JSON through the launching Intent, with no network request.
 * onCreate binds the views and makes the status bar transparent with the top bar pushed below it.
 * It then parses the "data" extra and fills the title, body, a labelled nickname and the formatted
 * creation time. Either back control finishes the activity.
 */
package com.quamedex.sxl_teacher.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.quamedex.sxl_teacher.R;
import com.quamedex.sxl_teacher.bean.QueryDataListBean;
import com.google.gson.Gson;

public class NoticeDetailsActivity extends BaseActivity {
    @BindView(R.id.notice_details_title)
    TextView noticeDetailsTitle;
    @BindView(R.id.notice_details_content)
    TextView noticeDetailsContent;
    @BindView(R.id.notice_details_name)
    TextView noticeDetailsName;
    @BindView(R.id.notice_details_time)
    TextView noticeDetailsTime;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_details);
        // Must come after setContentView so the annotated views exist when they are bound.
        ButterKnife.bind(this);
        BarUtils.transparentStatusBar(this);
        BarUtils.addMarginTopEqualStatusBarHeight(findViewById(R.id.notice_details_top));
        BarUtils.setStatusBarLightMode(this, true);

        String strData = getIntent().getStringExtra("data");
        // The body text is read from getContext, and the time from getCreateTime in epoch
        // milliseconds for TimeUtils.
        QueryDataListBean.DataBean dataBean = new Gson().fromJson(strData, QueryDataListBean.DataBean.class);
        noticeDetailsTitle.setText(dataBean.getTitle());
        noticeDetailsContent.setText(dataBean.getContext());
        noticeDetailsName.setText("发布人:" + dataBean.getNickname());
        noticeDetailsTime.setText(TimeUtils.millis2String(dataBean.getCreateTime()));
    }

    @OnClick({R.id.notice_details_back_icon, R.id.notice_details_back_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.notice_details_back_icon:
                finish();
                break;
            case R.id.notice_details_back_text:
                finish();
                break;
        }
    }
}
