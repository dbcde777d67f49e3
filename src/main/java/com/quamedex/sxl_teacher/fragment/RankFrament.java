/*
 * Shows the completion-status list from a homework report in a vertical list. When its view is
 * created the fragment subscribes to sticky EventBus events. An EventBusReportAndRank flagged
 * "RankFrament" triggers a JSON POST for that homework and class, and a 200 status hands the
 * report's completion-status list to a new RankAdapter. Status 401 or 404 opens the login screen,
 * any other status shows the server message, and a network error shows the exception text. The
 * subscription is removed in onDestroyView, matching the registration in onCreateView.
 */
package com.quamedex.sxl_teacher.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.OrientationHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.quamedex.sxl_teacher.R;
import com.quamedex.sxl_teacher.activity.LoginActivity;
import com.quamedex.sxl_teacher.adapter.RankAdapter;
import com.quamedex.sxl_teacher.bean.EventBusReportAndRank;
import com.quamedex.sxl_teacher.bean.ReportBean;
import com.quamedex.sxl_teacher.bean.TestBean;
import com.quamedex.sxl_teacher.util.RequestParams;
import com.quamedex.sxl_teacher.view.WrapContentLinearLayoutManager;
import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.MediaType;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RankFrament extends BaseFragment{

    private XRecyclerView mRecyclerView;
    private String homeworkId;
    private String classId;

    /**
     * The lint check is suppressed because a fragment the system recreates goes through the
     * no-argument constructor below. That leaves homeworkId null until an event arrives.
     */
    @SuppressLint("ValidFragment")
    public RankFrament(String homeworkId) {
        this.homeworkId=homeworkId;
    }

    public RankFrament() {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registering once per created view pairs with the unregister in onDestroyView. Because
        // the subscription is sticky, the last posted EventBusReportAndRank is delivered on
        // registration, so data loads even if that event was posted before this fragment existed.
        EventBus.getDefault().register(this);
        View view = inflater.inflate(R.layout.fragment_rank, container,false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        mRecyclerView = view.findViewById(R.id.fragment_rank_xrecyclerview);
        //设置布局管理器
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(getActivity());
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        //设置XRecyclerView刷新样式
        mRecyclerView.setLoadingMoreEnabled(false);
        mRecyclerView.setPullRefreshEnabled(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN,sticky=true)
    public void onEventMainThread(EventBusReportAndRank rank) {
        // The event type carries a flag and is shared with other receivers, so only events whose
        // flag names this fragment are handled.
        if (rank.getFlag().equals("RankFrament")){
            loadData(rank.getHomeworkId(),rank.getClassId());
            this.homeworkId=rank.getHomeworkId();
            this.classId=rank.getClassId();
        }
    }

    private void loadData(String homeworkId, String classId) {
        // 组装参数
        JSONObject data = new JSONObject();
        data.put("homeworkId", homeworkId);
        data.put("classId", classId);
        // courseId is always sent as an empty string.
        data.put("courseId", "");
        // 请求
        OkHttpUtils
                .postString()
                .url("http://203.0.113.10:8801/funny/api/homework")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(RequestParams.SpliceParams(data,"getHomeworkReport"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShort(e.toString());
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        // The response can arrive after the view is destroyed. Returning early
                        // avoids touching mRecyclerView or starting an activity at that point.
                        if (getView() == null) return;
                        Gson gson = new Gson();
                        // The response is parsed first as TestBean only to read its status and
                        // message. It is parsed again as ReportBean only when the status is "200".
                        TestBean test = gson.fromJson(response,TestBean.class);
                        if(test.getStatus().equals("401")||test.getStatus().equals("404")){//用户未登录
                            startActivity(new Intent(getActivity(), LoginActivity.class));
                        }else {
                            if (test.getStatus().equals("200")) {
                                ReportBean reportBean = gson.fromJson(response,ReportBean.class);
                                ReportBean.DataBean data = reportBean.getData();

                                // homeworkId here is the method parameter, which shadows the
                                // field. Each successful load replaces the adapter instead of
                                // updating the old one.
                                mRecyclerView.setAdapter(new RankAdapter(homeworkId,mActivity,data.getCompleteStatusList()));
                            } else {
                                ToastUtils.showLong(test.getMsg());
                            }
                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Without this, a recreated view would register the same instance again, which EventBus
        // rejects. The old view's fragment would also keep receiving events.
        EventBus.getDefault().unregister(this);
    }
}
