/*
 * Lists the members of one class for a teacher. onCreate reads the class name and id from the
 * intent and shows the name as the title. It sets up a vertical list with pull-to-refresh and
 * load-more both off, then calls loadData once. loadData posts a JSON query built from the stored
 * user's school id and the class id. On a 200 status it fills the list with an adapter over the
 * returned entries and adds their count to the title; 401 or 404 opens the login screen, and any
 * other status shows the server message.
 */
package com.quamedex.sxl_teacher.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.quamedex.sxl_teacher.R;
import com.quamedex.sxl_teacher.adapter.TeacherManagementAdapter;
import com.quamedex.sxl_teacher.bean.LoginBean;
import com.quamedex.sxl_teacher.bean.MessageBean;
import com.quamedex.sxl_teacher.bean.StudentClassBean;
import com.quamedex.sxl_teacher.bean.TestBean;
import com.quamedex.sxl_teacher.util.RequestParams;
import com.quamedex.sxl_teacher.util.SPUtils;
import com.quamedex.sxl_teacher.view.WrapContentLinearLayoutManager;
import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

public class TeacherManagement extends BaseActivity {
    @BindView(R.id.teacher_management_title)
    TextView title;
    @BindView(R.id.teacher_management_xrecyclerview)
    XRecyclerView mRecyclerView;


    /**
     * Kept from the intent so the response handler can rebuild the title with the entry count.
     */
    private String name;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_management);
        ButterKnife.bind(this);
        BarUtils.transparentStatusBar(this);
        BarUtils.addMarginTopEqualStatusBarHeight(findViewById(R.id.teacher_management_top));
        BarUtils.setStatusBarLightMode(this, true);
        name = getIntent().getStringExtra("class_name");
        String id = getIntent().getStringExtra("class_id");
        title.setText(name);
        WrapContentLinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // Loading more and refreshing are both off, so only the one request made in onCreate fills
        // the list.
        mRecyclerView.setLoadingMoreEnabled(false);
        mRecyclerView.setPullRefreshEnabled(false);
        loadData(id);
    }

    private void loadData(String classId) {
        // Reads the logged-in user saved under the key "user"; the school id comes from there, not
        // from the intent.
        LoginBean.DataBean.UserBean userBean = SPUtils.getBaseBean("user", LoginBean.DataBean.UserBean.class);
        JSONObject jsonObject = new JSONObject();
        // Appending "" sends the school id as a string, whatever its stored type.
        jsonObject.put("schoolId", userBean.getSchoolId() + "");
        jsonObject.put("classId", classId);
        // roleType is sent as the fixed string "1" on every call.
        jsonObject.put("roleType", "1");

        OkHttpUtils.postString()
                .url("http://203.0.113.10:8801/funny/api/interaction")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(RequestParams.SpliceParams(jsonObject, "queryInteractionList")).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // refreshComplete is called on both error and success, so the list's loading state
                // ends either way.
                mRecyclerView.refreshComplete();
                ToastUtils.showShort(e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                mRecyclerView.refreshComplete();
                Gson gson = new Gson();
                // The reply is first parsed into TestBean only to read its status and message; the
                // same text is parsed again below into MessageBean to get the data.
                TestBean testBean = gson.fromJson(response, TestBean.class);
                // For 401 or 404 the login screen is started while this activity stays open
                // underneath, and the list is left empty.
                if (testBean.getStatus().equals("401") || testBean.getStatus().equals("404")) {
                    startActivity(new Intent(TeacherManagement.this, LoginActivity.class));
                    return;
                } else if (!testBean.getStatus().equals("200")) {
                    ToastUtils.showLong(testBean.getMsg());
                    return;
                }
                MessageBean messageBean = gson.fromJson(response, MessageBean.class);
                List<MessageBean.DataBean> data = messageBean.getData();
                // With no entries the title keeps the bare class name; with 12 entries and the
                // name "X" it reads "X(12人)".
                if (data.size() != 0){
                    title.setText(name  + "("+ data.size() + "人)");
                }
                StudentClassBean studentClassBean = gson.fromJson(response, StudentClassBean.class);
                // The adapter is set even when the list is empty.
                mRecyclerView.setAdapter(new TeacherManagementAdapter(TeacherManagement.this, data));
            }
        });
    }

    @OnClick({R.id.teacher_management_back_icon, R.id.teacher_management_back_text})
    public void onViewClicked(View view) {
        // Both back controls finish the activity.
        switch (view.getId()) {
            case R.id.teacher_management_back_icon:
                finish();
                break;
            case R.id.teacher_management_back_text:
                finish();
                break;
        }
    }
}
