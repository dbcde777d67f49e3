/*
 * Shows the logged-in teacher's class list. onCreate binds the views, styles the status bar, sets
 * up a vertical list with pull-to-refresh and load-more both off, then calls loadData once.
 * loadData reads the stored user and posts its id with the getTeacherClassList action. A 200
 * status hands the parsed classes to a new ClassManagementAdapter; 401 or 404 opens LoginActivity,
 * and any other status shows its msg as a toast. Both back controls finish the activity.
 */
package com.quamedex.sxl_teacher.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.OrientationHelper;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.quamedex.sxl_teacher.R;
import com.quamedex.sxl_teacher.adapter.ClassManagementAdapter;
import com.quamedex.sxl_teacher.bean.LoginBean;
import com.quamedex.sxl_teacher.bean.TeacherClassBean;
import com.quamedex.sxl_teacher.bean.TestBean;
import com.quamedex.sxl_teacher.util.RequestParams;
import com.quamedex.sxl_teacher.util.SPUtils;
import com.quamedex.sxl_teacher.view.WrapContentLinearLayoutManager;
import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.MediaType;

//我的班级管理界面
public class ClassManagementActivity extends BaseActivity {

    /**
     * Filled by ButterKnife.bind in onCreate; it is null before that call and after the binding is
     * unbound.
     */
    @BindView(R.id.class_management_xrecyclerview)
    XRecyclerView mRecyclerView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_management);
        // Must come after setContentView, so the bound ids exist, and before mRecyclerView is used
        // below.
        ButterKnife.bind(this);

        //菜单栏状态栏
        BarUtils.transparentStatusBar(this);
        // The status bar was made transparent, so content draws under it; this pushes the top bar
        // down by the status bar height.
        BarUtils.addMarginTopEqualStatusBarHeight(findViewById(R.id.class_management_top));
        // Light mode draws dark status bar icons, so they stay visible on a light header.
        BarUtils.setStatusBarLightMode(this, true);

        WrapContentLinearLayoutManager manager = new WrapContentLinearLayoutManager(this);
        manager.setOrientation(OrientationHelper.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        // With both gestures off, the list is filled only by the single loadData call below and
        // cannot be reloaded from this screen.
        mRecyclerView.setLoadingMoreEnabled(false);//////////////关闭上拉加载更多
        mRecyclerView.setPullRefreshEnabled(false);

        loadData();
    }


    /**
     * Builds a body holding only userId, posts it as JSON and fills the list from the reply;
     * nothing is shown until the reply arrives.
     */
    private void loadData() {

        JSONObject jsonObject = new JSONObject();
        // The user object saved under the key "user" supplies the id sent to the server.
        LoginBean.DataBean.UserBean userBean = SPUtils.getBaseBean("user", LoginBean
                .DataBean
                .UserBean.class);
        jsonObject.put("userId", userBean.getId());

        OkHttpUtils.postString()
                .url("http://203.0.113.1:8801/funny/api/teacherClass")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(RequestParams
                        .SpliceParams(jsonObject,
                                "getTeacherClassList"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a network failure only the exception text is shown, and the list
                        // stays empty.
                        ToastUtils.showLong(e.toString());
                    }

                    @SuppressLint("ResourceType")
                    @RequiresApi(api = Build.VERSION_CODES.M)
                    @Override
                    public void onResponse(String response, int id) {

                        Gson gson = new Gson();
                        // The reply is parsed twice: first into TestBean just to read status and
                        // msg, then on success into TeacherClassBean for the data.
                        TestBean testBean = gson.fromJson(response, TestBean.class);
                        // Status 401 or 404 goes to the login screen; 200 fills the list; any
                        // other status shows the server's message.
                        if (!testBean.getStatus().equals("401") && !testBean.getStatus().equals
                                ("404")) {
                            if (testBean.getStatus().equals("200")) {

                                final TeacherClassBean teacherClassBean = gson.fromJson
                                        (response, TeacherClassBean.class);

                                // Each successful reply sets a new adapter holding the returned
                                // class list.
                                mRecyclerView.setAdapter(new ClassManagementAdapter
                                        (ClassManagementActivity
                                                .this,
                                                teacherClassBean.getData()));
                            } else {
                                ToastUtils.showLong(testBean.getMsg());
                            }
                        } else {
                            // LoginActivity is started on top, and this screen is not finished.
                            startActivity(new Intent(ClassManagementActivity.this, LoginActivity
                                    .class));
                        }
                    }
                });
    }

    /**
     * Both back controls share this handler and both close the screen.
     */
    @OnClick({R.id.class_management_back_icon, R.id.class_management_back_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.class_management_back_icon:
                finish();
                break;
            case R.id.class_management_back_text:
                finish();
                break;
        }
    }
}
