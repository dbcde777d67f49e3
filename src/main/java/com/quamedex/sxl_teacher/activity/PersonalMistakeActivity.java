/*
 * Shows the wrong-answer list for one user and one homework, whose ids come from the launching
 * Intent. onCreate binds the views, sets up the list and the pull-to-refresh header, then sends
 * the first request; each pull-down sends the same request again through initData. The response is
 * sorted by its status string: 401 or 404 opens the login screen, 200 fills the list, and any
 * other status shows the server message. The adapter is created on the first successful response
 * and reused after that, so later refreshes only swap its data.
 */
package com.quamedex.sxl_teacher.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.quamedex.sxl_teacher.R;
import com.quamedex.sxl_teacher.adapter.MistakeAdapter;
import com.quamedex.sxl_teacher.bean.MistakeBean;
import com.quamedex.sxl_teacher.bean.TestBean;
import com.quamedex.sxl_teacher.util.RequestParams;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * 描述: 个人错本题目页面
 */
public class PersonalMistakeActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.rv_mistake)
    RecyclerView rvMistake;
    @BindView(R.id.refresh_mistake)
    SmartRefreshLayout refreshMistake;

    /**
     * Null until the first 200 response; from then on the same instance stays attached to
     * rvMistake and only its data is replaced.
     */
    private MistakeAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_mistake);
        // Must run after setContentView and before initView, because initView and the network
        // callbacks use rvMistake and refreshMistake, which are null until binding.
        ButterKnife.bind(this);
        BarUtils.transparentStatusBar(this);
        // The status bar is made transparent on the line above, so the root layout gets a top
        // margin equal to the status bar height to keep its content below the bar.
        BarUtils.addMarginTopEqualStatusBarHeight(findViewById(R.id.ll_personal_mistake));
        BarUtils.setStatusBarLightMode(this, true);
        // initView runs first so the layout manager and refresh listener are in place before the
        // asynchronous response can arrive.
        initView();
        initData();
    }

    private void initData() {
        // Both extras are read again on every call, so a refresh sends the same user and homework
        // as the first load.
        String userId = getIntent().getStringExtra("userId");
        String homeworkId = getIntent().getStringExtra("homeworkId");
        JSONObject object = new JSONObject();
        object.put("userId", userId);
        object.put("homeworkId", homeworkId);
        // The JSON body is whatever RequestParams.SpliceParams builds from these fields and the
        // operation name "queryCollectionWrong".
        OkHttpUtils.postString()
                .url("http://203.0.113.1:8801/funny/api/answerWrongBook")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(RequestParams.SpliceParams(object, "queryCollectionWrong"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShort(e.getMessage());
                        // The refresh is finished on the error path as well as on success, so the
                        // header stops spinning whichever way the request ends.
                        refreshMistake.finishRefresh();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        refreshMistake.finishRefresh();
                        Gson gson = new Gson();
                        // The response is parsed twice: first into TestBean only for its status
                        // and message, then into MistakeBean for the list, and that second parse
                        // happens only on status 200.
                        TestBean testBean = gson.fromJson(response, TestBean.class);
                        if (testBean.getStatus().equals("401") || testBean.getStatus().equals("404")) {
                            // The login screen opens on top; this activity is not finished.
                            startActivity(new Intent(mContext, LoginActivity.class));
                        } else if (testBean.getStatus().equals("200")) {
                            MistakeBean mistakeBean = gson.fromJson(response, MistakeBean.class);
                            List<MistakeBean.DataBean> data = mistakeBean.getData();
                            // First success creates the adapter; every later success takes the
                            // replaceData branch, so the list shows only the newest response.
                            if (adapter == null) {
                                adapter = new MistakeAdapter(R.layout.item_mistake_list, data);
                                rvMistake.setAdapter(adapter);
                            } else {
                                adapter.replaceData(data);
                            }
                        } else {
                            ToastUtils.showLong(testBean.getMsg());
                        }
                    }
                });
    }

    /**
     * 初始化布局
     */
    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvMistake.setLayoutManager(layoutManager);
        refreshMistake.setRefreshHeader(new ClassicsHeader(this));
        // Load-more is turned off because one request returns the whole list; pull-down is the
        // only way to fetch it again.
        refreshMistake.setEnableLoadMore(false);
        refreshMistake.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                initData();

            }
        });
    }


    /**
     * Back closes the screen with no result returned.
     */
    @OnClick(R.id.ll_back)
    public void onViewClicked() {
        finish();
    }
}
