/*
 * Shows one message passed in as JSON through the launching Intent, then posts its id to the
 * notice API. onCreate inflates the layout, binds the views, styles the status bar and fills the
 * four text views from the parsed bean, and only then calls loadData. The callback in loadData
 * reacts only to the response status. On "401" or "404" it opens the login screen, on "200" it
 * does nothing more, and on any other status it toasts the server message. Either back control
 * finishes the activity.
 */
package com.quamedex.sxl_teacher.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.quamedex.sxl_teacher.R;
import com.quamedex.sxl_teacher.bean.NoticeBean;
import com.quamedex.sxl_teacher.bean.TestBean;
import com.quamedex.sxl_teacher.util.RequestParams;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.MediaType;

public class MessageDetailsActivity extends BaseActivity {
    @BindView(R.id.message_details_title)
    TextView messageDetailsTitle;
    @BindView(R.id.message_details_content)
    TextView messageDetailsContent;
    @BindView(R.id.message_details_name)
    TextView messageDetailsName;
    @BindView(R.id.message_details_time)
    TextView messageDetailsTime;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_details);
        // Binding must come after setContentView, because it looks the annotated views up in the
        // window's view tree and fails when one is absent.
        ButterKnife.bind(this);
        BarUtils.transparentStatusBar(this);
        // The status bar was just made transparent, so the top bar is pushed down by the bar's
        // height to keep it from sitting under it. Light mode then uses dark status icons.
        BarUtils.addMarginTopEqualStatusBarHeight(findViewById(R.id.message_details_top));
        BarUtils.setStatusBarLightMode(this, true);

        String strData = getIntent().getStringExtra("info");
        // The "info" extra holds the bean serialized as JSON. Its publish time is in epoch
        // milliseconds, which TimeUtils formats below.
        NoticeBean.DataBean dataBean = new Gson().fromJson(strData, NoticeBean.DataBean.class);
        messageDetailsTitle.setText(dataBean.getTitle());
        messageDetailsContent.setText(dataBean.getContent());
        messageDetailsName.setText("发布人:" + dataBean.getPublisher());
        messageDetailsTime.setText(TimeUtils.millis2String(dataBean.getPublishTime()));

        loadData(dataBean.getId());
    }

    private void loadData(int id){
        JSONObject jsonObject=new JSONObject();
        // The id is sent as a string, so 42 becomes "42". SpliceParams receives these fields
        // together with the action name to build the request body.
        jsonObject.put("id",""+id);
        OkHttpUtils.postString().url("http://203.0.113.10:8801/funny/api/notice")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(RequestParams.SpliceParams(jsonObject,"queryNoticeDetail"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShort(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Gson gson = new Gson();
                        final TestBean testBean = gson.fromJson(response, TestBean.class);
                        // Status codes are compared as strings, not numbers.
                        if (testBean.getStatus().equals("401") || testBean.getStatus().equals("404")) {
                            startActivity(new Intent(MessageDetailsActivity.this, LoginActivity.class));
                        } else if (testBean.getStatus().equals("200")) {
                            return;
                        } else {
                            //错误提示
                            ToastUtils.showLong(testBean.getMsg());
                        }
                    }
                });
    }

    @OnClick({R.id.message_details_back_icon, R.id.message_details_back_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Both back controls share one handler, and both cases just finish.
            case R.id.message_details_back_icon:
                finish();
                break;
            case R.id.message_details_back_text:
                finish();
                break;
        }
    }
}
