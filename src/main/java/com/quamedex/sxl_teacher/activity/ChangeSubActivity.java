/*
 * Shows the accounts related to the signed-in user and switches the session to the one tapped.
 * onCreate binds the views, sets up the list and fires a POST for "relatedUsers"; the reply fills
 * an AccountAdapter. A tap posts "switchUser" with that account's id. On success the returned
 * token, user, term, display info and course id are written through SPUtils. MyApplication.type is
 * set from the course id, other screens are notified over EventBus, and the app opens either
 * InformationActivity or MainActivity. Both replies are read first as TestBean for the status,
 * then as the concrete bean.
 */
package com.quamedex.sxl_teacher.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quamedex.sxl_teacher.MyApplication;
import com.quamedex.sxl_teacher.R;
import com.quamedex.sxl_teacher.adapter.AccountAdapter;
import com.quamedex.sxl_teacher.bean.AccountBean;
import com.quamedex.sxl_teacher.bean.EventBusBean;
import com.quamedex.sxl_teacher.bean.EventBusInfo;
import com.quamedex.sxl_teacher.bean.LoginBean;
import com.quamedex.sxl_teacher.bean.TestBean;
import com.quamedex.sxl_teacher.util.RequestParams;
import com.quamedex.sxl_teacher.util.SPUtils;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

import org.greenrobot.eventbus.EventBus;

/**
 * 切换学科
 */
public class ChangeSubActivity extends BaseActivity {

    /**
     * Filled by ButterKnife.bind in onCreate; it stays null until then.
     */
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.rv_account)
    RecyclerView rvAccount;
    /**
     * Created on the first successful list reply; later replies swap its data through replaceData
     * instead of building a new adapter.
     */
    private AccountAdapter mAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_sub);
        // Must run after setContentView and before initView, which calls methods on rvAccount.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvAccount.setLayoutManager(layoutManager);
        // Gives a vertical list with a divider line between rows.
        rvAccount.addItemDecoration(new DividerItemDecoration(this,DividerItemDecoration.VERTICAL));
    }

    private void initData() {
        // Sends an empty parameter object; the "relatedUsers" label passed to SpliceParams is the
        // only thing that selects this request.
        JSONObject params = new JSONObject();
        OkHttpUtils.postString().url("http://203.0.113.1:8801/funny/api/user")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(RequestParams.SpliceParams(params, "relatedUsers"))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On network failure only a toast appears; the list keeps whatever it showed
                // before, which is nothing on first load.
                ToastUtils.showShort(e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                Gson gson = new Gson();
                // The first parse reads only the shared status and message, so the full
                // AccountBean is parsed only after the status is known to be "200".
                TestBean testBean = gson.fromJson(response, TestBean.class);
                if (testBean.getStatus().equals("401") || testBean.getStatus().equals("404")) {
                    // A 401 or 404 status opens LoginActivity; this activity is not finished, so
                    // it stays on the back stack.
                    startActivity(new Intent(mContext, LoginActivity.class));
                } else {
                    if (testBean.getStatus().equals("200")) {
                        AccountBean bean = gson.fromJson(response, AccountBean.class);
                        List<AccountBean.DataBean> data = bean.getData();
                        if (mAdapter==null){
                            mAdapter = new AccountAdapter(R.layout.item_account_list,data);
                            rvAccount.setAdapter(mAdapter);
                        }else {
                            mAdapter.replaceData(data);
                        }
                        // Runs after every successful load, when mAdapter is known to be non-null.
                        setListener();
                    } else {
                        ToastUtils.showLong(testBean.getMsg());
                    }
                }
            }
        });
    }

    private void setListener() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AccountBean.DataBean object = mAdapter.getItem(position);
                // The numeric id becomes a string by concatenation, for example 42 becomes "42",
                // before being sent as the uid.
                changeSub(object.getId()+"");
            }
        });
    }

    private void changeSub(String id) {
        JSONObject params = new JSONObject();
        // uid selects which related account the session switches to.
        params.put("uid",id);
        OkHttpUtils.postString().url("http://203.0.113.1:8801/funny/api/login")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(RequestParams.SpliceParams(params, "switchUser"))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.showShort(e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                Gson gson = new Gson();
                TestBean testBean = gson.fromJson(response, TestBean.class);
                if (testBean.getStatus().equals("401") || testBean.getStatus().equals("404")) {
                    startActivity(new Intent(mContext, LoginActivity.class));
                } else {
                    if (testBean.getStatus().equals("200")) {
                        LoginBean bean = gson.fromJson(response, LoginBean.class);
                        // Session data is stored only when the LoginBean status is also "200".
                        if (bean.getStatus().equals("200")) {
                            ToastUtils.showLong(bean.getMsg());
                            LoginBean.DataBean data = bean.getData();
                            // These writes replace the stored session, so later reads of "token",
                            // "user" and "term" reflect the switched account.
                            SPUtils.setString("token", data.getToken());
                            SPUtils.setBaseBean("user", data.getUser());
                            SPUtils.setBaseBean("term",data.getUser().getTerm());
                            EventBusInfo info = new EventBusInfo();
                            info.setUrl(data.getUser().getAvatarUrl());
                            info.setSex(data.getUser().getSexStr());
                            info.setName(data.getUser().getNickname());
                            SPUtils.setBaseBean("user_info", info);
                            // The course id is stored under both "courseId" and "course_id", so
                            // readers of either key see the new course.
                            SPUtils.setString("courseId", data.getCourseId()+"");
                            SPUtils.setString("course_id", data.getCourseId()+"");
                            // A missing school id or "0" sends the user to InformationActivity
                            // instead of the main screen.
                            if (bean.getData().getUser().getSchoolId()==null||bean.getData().getUser().getSchoolId().equals("0")){
                                startActivity(new Intent(ChangeSubActivity.this,InformationActivity.class));
                                finish();
                            }else {
                                //跳转到首页
                                switch (data.getCourseId()) {
                                    case 10:
                                        MyApplication.type = "question_types";
                                        break;
                                    case 11:
                                        MyApplication.type = "characters_type";
                                        break;
                                    case 12:
                                        MyApplication.type = "operation_type";
                                        break;
                                    default:
                                        break;
                                }
                                ActivityUtils.startActivity(MainActivity.class);
                                finish();
                            }
                        }
                        // Runs whenever the outer status is "200", even when the inner check
                        // failed; listeners recognise the switch by the code 101112.
                        EventBus.getDefault().post(new EventBusBean<String>("", 101112, 0));
                        showTip("切换成功");
                        finish();
                    } else {
                        ToastUtils.showLong(testBean.getMsg());
                    }
                }
            }
        });
    }

    /**
     * Bound by ChangeSubActivity_ViewBinding to the ll_back view and closes the screen.
     */
    @OnClick(R.id.ll_back)
    public void onViewClicked() {
        finish();
    }
}
