/*
 * Shows the notices of one class at a time in a pull-to-refresh list, with a tab per class and a
 * button that opens IssueNoticeActivity. Sticky EventBus events fill the class ids (code 500,
 * which also loads the first class) and the class-name tabs (code 501). Tab selection,
 * pull-to-refresh and onResume all reload through loadData using the shared classId field. Each
 * response replaces the list adapter.
 */
package com.quamedex.sxl_teacher.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.quamedex.sxl_teacher.R;
import com.quamedex.sxl_teacher.activity.IssueNoticeActivity;
import com.quamedex.sxl_teacher.activity.LoginActivity;
import com.quamedex.sxl_teacher.adapter.QueryDataListAdapter;
import com.quamedex.sxl_teacher.bean.EventBusBean;
import com.quamedex.sxl_teacher.bean.LoginBean;
import com.quamedex.sxl_teacher.bean.QueryDataListBean;
import com.quamedex.sxl_teacher.bean.TestBean;
import com.quamedex.sxl_teacher.util.RequestParams;
import com.quamedex.sxl_teacher.util.SPUtils;
import com.quamedex.sxl_teacher.view.WrapContentLinearLayoutManager;
import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NoticeFragment extends BaseFragment {

    private XRecyclerView mRecyclerView;
    private Button btnSend;
    private TabLayout tabLayout;

    /**
     * Class ids aligned one-to-one with the tabs: unlike the message screen, there is no leading
     * tab here, so tab k maps to index k.
     */
    private List<Integer> classIdList = new ArrayList<>();

    private List<String> classNameList = new ArrayList<>();

    /**
     * String form of the selected class id; empty until event 500 or a tab selection sets it.
     */
    private String classId = "";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        View inflate = inflater.inflate(R.layout.fragment_notice, container, false);
        initView(inflate);
        return inflate;
    }

    /**
     * Posts the class id and the cached user's id under the "queryDataList" action; "401"/"404"
     * opens LoginActivity, "200" shows the parsed list in a new adapter, and any other status
     * shows the server message.
     */
    private void loadData(String id) {
        JSONObject object = new JSONObject();
        LoginBean.DataBean.UserBean user = SPUtils.getBaseBean("user", LoginBean.DataBean.UserBean.class);
        object.put("classId", id);
        object.put("userId", user.getId() + "");
        OkHttpUtils.postString()
                .url("http://203.0.113.1:8801/funny/api/interaction")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(RequestParams.SpliceParams(object, "queryDataList"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        mRecyclerView.refreshComplete();
                        ToastUtils.showShort(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        // Skips UI work when the response arrives after the view has been
                        // destroyed.
                        if (getView() == null) return;
                        mRecyclerView.refreshComplete();
                        Gson gson = new Gson();
                        TestBean testBean = gson.fromJson(response, TestBean.class);
                        if (testBean.getStatus().equals("401") || testBean.getStatus().equals("404")) {
                            startActivity(new Intent(getActivity(), LoginActivity.class));
                        } else if (testBean.getStatus().equals("200")) {
                            QueryDataListBean queryDataListBean = gson.fromJson(response, QueryDataListBean.class);
                            List<QueryDataListBean.DataBean> data = queryDataListBean.getData();
                            QueryDataListAdapter adapter = new QueryDataListAdapter(getActivity(), data);
                            mRecyclerView.setAdapter(adapter);
                        } else {
                            ToastUtils.showLong(testBean.getMsg());
                        }
                    }
                });
    }

    /**
     * Wires the refresh list, the send button and the class tabs; called once from onCreateView,
     * before the view is returned.
     */
    private void initView(View view) {
        mRecyclerView = view.findViewById(R.id.fragment_notice_recyclerview);
        WrapContentLinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setLoadingMoreEnabled(false);
        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.setLoadingMoreProgressStyle(4);
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Without a selected class there is nothing to request, so the refresh is
                        // just closed.
                        if (!classId.equals("")) {
                            loadData(classId);
                        } else {
                            mRecyclerView.refreshComplete();
                        }
                    }
                }, 500);
            }

            @Override
            public void onLoadMore() {
            }
        });
        btnSend = view.findViewById(R.id.btn_send_notice);
        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mActivity, IssueNoticeActivity.class));
            }
        });
        tabLayout = view.findViewById(R.id.tab_layout);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Adding the first tab to an empty TabLayout selects it and lands here, so the
                // code 500 list must already be filled before code 501 builds the tabs.
                classId = classIdList.get(tab.getPosition()) + "";
                loadData(classId);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the current class each time the fragment becomes visible, including after
        // returning from IssueNoticeActivity.
        loadData(classId);
    }

    /**
     * Sticky main-thread subscriber; code 500 and code 501 each carry one list, cast unchecked to
     * its expected element type.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusBean event) {
        switch (event.getCode()) {
            case 500:
                classIdList = (List<Integer>) event.getData();
                classId = classIdList.get(0) + "";
                // Loads the first class immediately rather than waiting for a tab selection.
                loadData(classId);
                break;
            case 501:
                classNameList = (List<String>) event.getData();
                for (int i = 0; i < classNameList.size(); i++) {
                    String classTitle = classNameList.get(i);
                    // One tab per class name, in the order of the id list they must match.
                    tabLayout.addTab(tabLayout.newTab().setText(classTitle));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Ends the subscription begun in onCreateView.
        EventBus.getDefault().unregister(this);
    }
}
