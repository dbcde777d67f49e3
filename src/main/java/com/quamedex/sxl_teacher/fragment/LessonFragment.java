/*
 * Shows lesson videos filtered by one of three tabs. Building the view first fetches the teacher's
 * classes for the stored user. Only after that request succeeds does it load the videos for the
 * current type, so the class data is in hand for the first list. Each later tab selection sets
 * type to the tab position plus one and reloads the list. Every request handles the reply the same
 * way: 401 or 404 opens login, any other non-200 status shows the message, and 200 parses the
 * data.
 */
package com.quamedex.sxl_teacher.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.quamedex.sxl_teacher.R;
import com.quamedex.sxl_teacher.activity.LoginActivity;
import com.quamedex.sxl_teacher.adapter.VideoAdapter;
import com.quamedex.sxl_teacher.bean.LoginBean;
import com.quamedex.sxl_teacher.bean.TeacherClassBean;
import com.quamedex.sxl_teacher.bean.TestBean;
import com.quamedex.sxl_teacher.bean.VideoBean;
import com.quamedex.sxl_teacher.util.LogUtil;
import com.quamedex.sxl_teacher.util.RequestParams;
import com.quamedex.sxl_teacher.util.SPUtils;
import com.quamedex.sxl_teacher.view.WrapContentLinearLayoutManager;
import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * 备授课
 */
public class LessonFragment extends BaseFragment {

    /**
     * Set in initView and reused by every loadData reply to swap adapters.
     */
    XRecyclerView mRecyclerView;
    RelativeLayout emptyLayout;
    /**
     * Filled by the class-list reply and handed to every new video adapter.
     */
    TeacherClassBean teacherClassBean;
    TabLayout tabLayout;
    /**
     * Starts at "3" to match the third tab, which is added already selected, and is sent to the
     * server as the list filter.
     */
    String type = "3";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_lesson, container, false);
        BarUtils.transparentStatusBar(getActivity());
        BarUtils.addMarginTopEqualStatusBarHeight(view.findViewById(R.id.tab_layout));
        BarUtils.setStatusBarLightMode(getActivity(), true);
        initView(view);
        return view;
    }

    private void initView(View view) {
        // Called before the views are looked up; its success path calls loadData, which is where
        // the first list load comes from.
        getClassData();
        tabLayout = view.findViewById(R.id.tab_layout);
        tabLayout.addTab(tabLayout.newTab().setText("我的"), 0, false);
        tabLayout.addTab(tabLayout.newTab().setText("班级"), 1, false);
        // This tab is selected before the listener is added, so no selection callback fires for it
        // and no duplicate load runs at startup.
        tabLayout.addTab(tabLayout.newTab().setText("全校"), 2, true);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Positions 0, 1 and 2 map to types "1", "2" and "3"; the field is updated so the
                // class-list reply loads the latest choice.
                type = String.valueOf(tab.getPosition() + 1);
                loadData(type);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        mRecyclerView = view.findViewById(R.id.lesson_xrecyclerview);
        WrapContentLinearLayoutManager manager = new WrapContentLinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        // Paging and pull-to-refresh are both off, so each load replaces the whole list in a
        // single request.
        mRecyclerView.setLoadingMoreEnabled(false);
        mRecyclerView.setPullRefreshEnabled(false);
        emptyLayout = view.findViewById(R.id.include_empty);
    }

    private void getClassData() {
        JSONObject obj = new JSONObject();
        // The user id comes from the user bean saved in preferences at login.
        obj.put("userId", SPUtils.getBaseBean("user", LoginBean.DataBean.UserBean.class).getId());
        OkHttpUtils.postString().url("http://203.0.113.10:8801/funny/api/teacherClass")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(RequestParams.SpliceParams(obj, "getTeacherClassList"))
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showLong(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (getView() == null) return;
                        Gson gson = new Gson();
                        TestBean testBean = gson.fromJson(response, TestBean.class);
                        if (testBean.getStatus().equals("401") || testBean.getStatus().equals("404")) {
                            startActivity(new Intent(mActivity, LoginActivity.class));
                        } else {
                            if (!testBean.getStatus().equals("200")) {
                                ToastUtils.showLong(testBean.getMsg());
                            } else {
                                // Kept in the field so later tab changes can pass the same class
                                // data to their adapters.
                                teacherClassBean = gson.fromJson(response, TeacherClassBean.class);
                                loadData(type);
                            }
                        }
                    }
                });
    }

    /**
     * The type parameter shadows the field; the reply uses this copy, so the adapter gets the type
     * that was requested.
     */
    private void loadData(final String type) {
        JSONObject obj = new JSONObject();
        obj.put("type", type);
        OkHttpUtils.postString().url("http://203.0.113.10:8801/funny/api/itemInteract")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(RequestParams.SpliceParams(obj, "queryMyItem"))
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShort(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (getView() == null) return;
                        LogUtil.i("视频列表返回数据", response);
                        Gson gson = new Gson();
                        TestBean testBean = gson.fromJson(response, TestBean.class);
                        if (testBean.getStatus().equals("401") || testBean.getStatus().equals("404")) {
                            startActivity(new Intent(getActivity(), LoginActivity.class));
                        } else {
                            if (!testBean.getStatus().equals("200")) {
                                ToastUtils.showLong(testBean.getMsg());
                            } else {
                                VideoBean bean = gson.fromJson(response, VideoBean.class);
                                // A new adapter is built on every reply rather than updating the
                                // old one, which discards any earlier list state.
                                mRecyclerView.setAdapter(new VideoAdapter(getActivity(), bean.getData(), teacherClassBean,type));
                                // With an empty list the empty-state layout replaces the recycler
                                // view; otherwise the two are switched back.
                                if (bean.getData().size() == 0) {
                                    mRecyclerView.setVisibility(View.GONE);
                                    emptyLayout.setVisibility(View.VISIBLE);
                                } else {
                                    mRecyclerView.setVisibility(View.VISIBLE);
                                    emptyLayout.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                });
    }
}
