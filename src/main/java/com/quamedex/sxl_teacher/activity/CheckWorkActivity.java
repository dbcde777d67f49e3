/*
 * Fetches, once when the screen is created, a list for the stored user's id and shows it through
 * CheckWorkAdapter in an XRecyclerView. Both pull refresh and load-more are turned off, so the
 * list does not change after the first load. The reply is handled the same way as in the chat
 * screen. Status "401" or "404" opens LoginActivity, "200" fills the list, and any other status
 * shows the server's msg. The back icon and the back text both close the screen.
 */
package com.quamedex.sxl_teacher.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.quamedex.sxl_teacher.R;
import com.quamedex.sxl_teacher.adapter.CheckWorkAdapter;
import com.quamedex.sxl_teacher.bean.LoginBean;
import com.quamedex.sxl_teacher.bean.TeacherClassBean;
import com.quamedex.sxl_teacher.bean.TestBean;
import com.quamedex.sxl_teacher.util.RequestParams;
import com.quamedex.sxl_teacher.util.SPUtils;
import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

public class CheckWorkActivity extends BaseActivity {

    @BindView(R.id.check_work_recyclerview)
    XRecyclerView mRecyclerView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_work);
        ButterKnife.bind(CheckWorkActivity.this);
        // Makes the status bar transparent, pushes the top bar down by the status bar height so it
        // is not covered, and switches to dark status bar icons.
        BarUtils.transparentStatusBar(CheckWorkActivity.this);
        BarUtils.addMarginTopEqualStatusBarHeight(findViewById(R.id.check_work_top));
        BarUtils.setStatusBarLightMode(CheckWorkActivity.this, true);
        LinearLayoutManager manager = new LinearLayoutManager(CheckWorkActivity.this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        // With paging and refresh off, loadData runs only from onCreate, so showing new data needs
        // the screen to be reopened.
        mRecyclerView.setLoadingMoreEnabled(false);
        mRecyclerView.setPullRefreshEnabled(false);

        loadData();
    }

    private void loadData() {
        //  解析配置参数，得到请求体
        JSONObject object = new JSONObject();
        LoginBean.DataBean.UserBean userBean = SPUtils.getBaseBean("user", LoginBean.DataBean.UserBean.class);
        // Declared final so the callback can pass it on to the adapter.
        final int id = userBean.getId();
        object.put("userId", id);
        String url = "http://203.0.113.1:8801/funny/api/teacherClass";
        OkHttpUtils.postString()
                .url(url)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(RequestParams.SpliceParams(object, "getTeacherClassList"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        ToastUtils.showLong(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        Gson gson = new Gson();
                        // Only status and msg are read here; the full typed parse follows only on
                        // "200".
                        TestBean bean = gson.fromJson(response, TestBean.class);
                        if (bean.getStatus().equals("401") || bean.getStatus().equals("404")) {
                            //跳转登录凭证过期
                            startActivity(new Intent(CheckWorkActivity.this, LoginActivity.class));
                        } else if (bean.getStatus().equals("200")) {
                            TeacherClassBean teacherBean = gson.fromJson(response, TeacherClassBean.class);
                            // The status is checked again on the typed bean, and the adapter is
                            // set only when it is "200".
                            if (teacherBean.getStatus().equals("200")) {
                                List data = teacherBean.getData();
                                // A new adapter is built each time, given this activity, the raw
                                // list and the user id as a string, e.g. 7 becomes "7".
                                CheckWorkAdapter checkWorkAdapter = new CheckWorkAdapter(CheckWorkActivity.this, data, id + "");
                                mRecyclerView.setAdapter(checkWorkAdapter);
                            }
                        } else {
                            //失败
                            ToastUtils.showLong(bean.getMsg());
                        }
                    }
                });
    }
    @OnClick({R.id.check_work_back_icon, R.id.check_work_back_text})
    public void onViewClicked(View view) {
        // Both back views have the same effect of closing the screen.
        switch (view.getId()){
            case R.id.check_work_back_icon:
                finish();
                break;
            case R.id.check_work_back_text:
                finish();
                break;
        }
    }
}
