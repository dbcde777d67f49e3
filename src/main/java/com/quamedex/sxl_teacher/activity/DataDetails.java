/*
 * Shows one study-tool entry that the caller passes as JSON in the "data" extra. The JSON is
 * decoded into a StudytoolBean.DataBean, whose title and content fill the text views and whose
 * image is loaded with Glide from a path relative to the server base. The status bar is made
 * transparent with dark icons, and the top bar is pushed down by the bar's height. Both back views
 * close the screen.
 */
package com.quamedex.sxl_teacher.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.BarUtils;
import com.bumptech.glide.Glide;
import com.quamedex.sxl_teacher.R;
import com.quamedex.sxl_teacher.bean.StudytoolBean;
import com.google.gson.Gson;

public class DataDetails extends BaseActivity {

    @BindView(R.id.data_details_title)
    TextView dataDetailsTitle;
    @BindView(R.id.data_details_pic)
    ImageView dataDetailsPic;
    @BindView(R.id.data_details_content)
    TextView dataDetailsContent;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_details);
        ButterKnife.bind(this);
        BarUtils.transparentStatusBar(this);
        BarUtils.addMarginTopEqualStatusBarHeight(findViewById(R.id.data_details_top));
        BarUtils.setStatusBarLightMode(this, true);

        // The extra holds one DataBean serialised to JSON by the caller; it is decoded back here
        // with Gson.
        String data = getIntent().getStringExtra("data");
        Gson gson =new Gson();
        StudytoolBean.DataBean bean = gson.fromJson(data, StudytoolBean.DataBean.class);
        dataDetailsTitle.setText(bean.getTitle());
        // contentImagePath is relative, so it is appended to the server base path before loading.
        Glide.with(this).load("http://203.0.113.10:8801/funny/"+bean.getContentImagePath()).into(dataDetailsPic);
        dataDetailsContent.setText(bean.getContent());


    }

    @OnClick({R.id.data_details_back_icon, R.id.data_details_back_text})
    public void onViewClicked(View view) {
        // Icon and text both just close the screen.
        switch (view.getId()) {
            case R.id.data_details_back_icon:
                finish();
                break;
            case R.id.data_details_back_text:
                finish();
                break;
            default:
                break;
        }
    }
}
