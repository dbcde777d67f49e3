/*
 * Shows the answer-result list for one homework in one class, requested with type 1 and status 2.
 * The homework and class ids are passed through the arguments bundle and read back when the view
 * is created, which also configures the list and sends the request. A 200 reply has its data list
 * handed to a new UncommittedAdapter. Status 401 or 404 opens the login screen, and any other
 * non-200 value shows the server message.
 */
package com.quamedex.sxl_teacher.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.quamedex.sxl_teacher.R;
import com.quamedex.sxl_teacher.activity.LoginActivity;
import com.quamedex.sxl_teacher.adapter.UncommittedAdapter;
import com.quamedex.sxl_teacher.bean.TestBean;
import com.quamedex.sxl_teacher.bean.UncommittedBean;
import com.quamedex.sxl_teacher.util.RequestParams;
import com.quamedex.sxl_teacher.view.WrapContentLinearLayoutManager;
import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * The ValidFragment lint check is silenced for the two-argument constructor. Because the ids live
 * in the arguments bundle, they survive the framework recreating the fragment with the empty
 * constructor.
 */
@SuppressLint("ValidFragment")
public class UncommittedFrament extends BaseFragment {

    String homeworkId;
    String classId;
    private XRecyclerView mRecyclerView;

    /**
     * Used by the framework on recreation. onCreateView expects the restored arguments to contain
     * homeworkId and classId.
     */
    public UncommittedFrament() {
    }

    /**
     * Puts both ids into the arguments only. The fields stay null until onCreateView copies them
     * out.
     */
    public UncommittedFrament(String homeworkId, String classId) {
        Bundle arguments = new Bundle();
        arguments.putString("homeworkId", homeworkId);
        arguments.putString("classId", classId);
        setArguments(arguments);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The ids are copied from the arguments on every view creation, so a recreated fragment
        // repeats the same request.
        homeworkId = getArguments().getString("homeworkId");
        classId = getArguments().getString("classId");
        View view = inflater.inflate(R.layout.fragment_uncommitted, container, false);
        mRecyclerView = view.findViewById(R.id.uncommitted_recyclerview);
        WrapContentLinearLayoutManager linearLayoutManager3 = new WrapContentLinearLayoutManager(getActivity());
        linearLayoutManager3.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager3);
        mRecyclerView.setLoadingMoreEnabled(false);
        mRecyclerView.setPullRefreshEnabled(false);
        // The request is sent each time a view is created, and the list shows nothing until the
        // reply sets an adapter.
        loadData();
        return view;
    }

    private void loadData() {
        JSONObject paramsObject = new JSONObject();
        paramsObject.put("homeworkId", homeworkId);
        paramsObject.put("type", "1");
        paramsObject.put("classId", classId);
        // Status 2 is what separates this request from SubmittedFragment's, which sends 1 with the
        // same other values.
        paramsObject.put("status", "2");
        OkHttpUtils.postString()
                .url("http://203.0.113.10:8801/funny/api/answerResult")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(RequestParams.SpliceParams(paramsObject, "getAnswerResultDetail"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShort(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Replies that arrive after the view has been destroyed are ignored.
                        if (getView() == null) return;
                        Gson gson = new Gson();
                        // The reply is first read as TestBean for status and message. Only a 200
                        // reply is parsed again as UncommittedBean.
                        TestBean testBean = gson.fromJson(response, TestBean.class);
                        if (testBean.getStatus().equals("401") || testBean.getStatus().equals("404")) {
                            startActivity(new Intent(getActivity(), LoginActivity.class));
                        } else {
                            if(!testBean.getStatus().equals("200")){
                                ToastUtils.showLong(testBean.getMsg());

                            }else {
                                UncommittedBean uncommittedBean = gson.fromJson(response, UncommittedBean.class);
                                List<UncommittedBean.DataBean.ListBean> list = uncommittedBean.getData().getList();
                                UncommittedAdapter adapter = new UncommittedAdapter(getActivity(), list);
                                mRecyclerView.setAdapter(adapter);
                            }

                        }

                    }
                });
    }
}
