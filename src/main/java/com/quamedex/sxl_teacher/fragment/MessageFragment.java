/*
 * Shows the teacher a pull-to-refresh list whose tab bar switches between a private-message list
 * (tab 0) and per-class interaction lists (one tab per class). Class ids and names arrive as
 * sticky EventBus events coded 500 and 501; they fill the id list, set the default class and build
 * the tabs. Tab selection, pull-to-refresh and onResume all route through the shared position and
 * classId fields to either getMsgList or loadData. Each network response builds a new adapter. For
 * private messages, getUnRead then issues one extra request per conversation to fill in its unread
 * count.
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

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.quamedex.sxl_teacher.R;
import com.quamedex.sxl_teacher.activity.LoginActivity;
import com.quamedex.sxl_teacher.adapter.MessageAdapter;
import com.quamedex.sxl_teacher.bean.EventBusBean;
import com.quamedex.sxl_teacher.bean.LoginBean;
import com.quamedex.sxl_teacher.bean.MessageBean;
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

public class MessageFragment extends BaseFragment {
    private XRecyclerView mRecyclerView;

    /**
     * Class ids in the same order as the class-name tabs; because tab 0 is not a class, tab k maps
     * to index k - 1 here.
     */
    private List<Integer> classIdList = new ArrayList<>();

    private List<String> classNameList = new ArrayList<>();

    private TabLayout tabLayout;

    /**
     * Selected class id as a string for the request body; it stays empty until event 500 arrives
     * or a class tab is chosen, and refresh skips loading while it is empty.
     */
    private String classId = "";

    /**
     * Index of the selected tab, read by refresh and onResume to choose the endpoint; the default
     * 0 selects the private-message list.
     */
    private int position;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registration here is undone in onDestroyView, so the subscription lives exactly as long
        // as the view.
        EventBus.getDefault().register(this);
        View inflate = inflater.inflate(R.layout.fragment_message, container, false);
        mRecyclerView = inflate.findViewById(R.id.fragment_message_recyclerview);
        WrapContentLinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // Only pull-to-refresh is used; onLoadMore below is empty because each request returns the
        // whole list.
        mRecyclerView.setLoadingMoreEnabled(false);
        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.setLoadingMoreProgressStyle(4);
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // The Handler is bound to the thread that calls onRefresh; the reload runs 500 ms
                // later, after the refresh header has appeared.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (position == 0) {
                            getMsgList();
                        } else {
                            if (!classId.equals("")) {
                                loadData(classId);
                            } else {
                                // Nothing to load, but the header must still be told the refresh
                                // finished or it keeps spinning.
                                mRecyclerView.refreshComplete();
                            }
                        }
                    }
                }, 500);
            }

            @Override
            public void onLoadMore() {
            }
        });
        tabLayout = inflate.findViewById(R.id.tab_layout);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Remembered so that a later refresh or onResume reloads the same tab.
                position = tab.getPosition();
                if (tab.getPosition() == 0) {
                    getMsgList();
                } else {
                    // tab 0 is the latest-messages tab, class tabs follow it
                    classId = classIdList.get(tab.getPosition() - 1) + "";
                    loadData(classId);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        return inflate;
    }

    /**
     * Posts the "queryPrivateMessageList" action with empty parameters and, on status 200, hands
     * the parsed conversation list to getUnRead for display and unread counts.
     */
    private void getMsgList() {
        JSONObject object = new JSONObject();
        OkHttpUtils.postString()
                .url("http://203.0.113.1:8801/funny/api/privateMessage")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(RequestParams.SpliceParams(object, "queryPrivateMessageList"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        mRecyclerView.refreshComplete();
                        ToastUtils.showShort(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        // The response can arrive after the view is destroyed; returning here
                        // skips touching views that no longer exist.
                        if (getView() == null) return;
                        mRecyclerView.refreshComplete();
                        Gson gson = new Gson();
                        TestBean testBean = gson.fromJson(response, TestBean.class);
                        // The body is first parsed only for its status: "401" or "404" opens
                        // LoginActivity, "200" is parsed again as the full bean, and anything else
                        // shows the server's message.
                        if (testBean.getStatus().equals("401") || testBean.getStatus().equals("404")) {
                            startActivity(new Intent(getActivity(), LoginActivity.class));
                        } else if (testBean.getStatus().equals("200")) {
                            MessageBean messageBean = gson.fromJson(response, MessageBean.class);
                            List<MessageBean.DataBean> data = messageBean.getData();
                            getUnRead(data);
                        } else {
                            ToastUtils.showLong(testBean.getMsg());
                        }
                    }
                });
    }

    /**
     * Shows the list at once, then sends one "unreadMessageNum" request per conversation keyed by
     * its friendId; n conversations mean n parallel requests, each updating its own row when it
     * returns.
     */
    private void getUnRead(List<MessageBean.DataBean> data) {
        MessageAdapter messageAdapter = new MessageAdapter(getActivity(), data);
        mRecyclerView.setAdapter(messageAdapter);
        for (int i = 0; i < data.size(); i++) {
            MessageBean.DataBean dataBean = data.get(i);
            JSONObject object = new JSONObject();
            object.put("friendId", dataBean.getFriendId());
            // Copy of the loop index for the callback, since the anonymous class can only capture
            // an effectively final local and its own onResponse parameter is also named i.
            int finalI = i;
            OkHttpUtils.postString()
                    .url("http://203.0.113.1:8801/funny/api/privateMessage")
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .content(RequestParams.SpliceParams(object, "unreadMessageNum"))
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int i) {
                            ToastUtils.showShort(e.toString());
                        }

                        @Override
                        public void onResponse(String response, int i) {
                            JSONObject object1 = JSONObject.parseObject(response);
                            JSONObject data1 = object1.getJSONObject("data");
                            int unMessageNum = data1.getInteger("unMessageNum");
                            // Sets the count and marks the row new on the same object the adapter
                            // holds, then writes it back at its original index, so late or
                            // out-of-order replies still land on the right row.
                            dataBean.setUnMessageNum(unMessageNum);
                            dataBean.setNew(true);
                            data.set(finalI, dataBean);
                            // Redraws the whole list after each reply; with five conversations
                            // this runs up to five times.
                            messageAdapter.notifyDataSetChanged();
                        }
                    });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads whichever tab was showing, so returning from another screen shows fresh data.
        if (position == 0) {
            getMsgList();
        } else {
            loadData(classId);
        }
    }

    /**
     * Sends the cached user's schoolId, the given class id and roleType "1" under the
     * "queryInteractionList" action, with the same status handling as getMsgList.
     */
    private void loadData(String id) {
        // The user is read from the shared-preferences entry stored under "user".
        LoginBean.DataBean.UserBean user = SPUtils.getBaseBean("user", LoginBean.DataBean.UserBean.class);
        JSONObject object = new JSONObject();
        object.put("schoolId", user.getSchoolId() + "");
        object.put("classId", id);
        object.put("roleType", "1");
        OkHttpUtils.postString()
                .url("http://203.0.113.1:8801/funny/api/interaction")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(RequestParams.SpliceParams(object, "queryInteractionList"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        mRecyclerView.refreshComplete();
                        ToastUtils.showShort(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        if (getView() == null) return;
                        mRecyclerView.refreshComplete();
                        Gson gson = new Gson();
                        TestBean testBean = gson.fromJson(response, TestBean.class);
                        if (testBean.getStatus().equals("401") || testBean.getStatus().equals("404")) {
                            startActivity(new Intent(getActivity(), LoginActivity.class));
                        } else if (testBean.getStatus().equals("200")) {
                            MessageBean messageBean = gson.fromJson(response, MessageBean.class);
                            List<MessageBean.DataBean> data = messageBean.getData();
                            MessageAdapter messageAdapter = new MessageAdapter(getActivity(), data);
                            mRecyclerView.setAdapter(messageAdapter);
                        } else {
                            ToastUtils.showLong(testBean.getMsg());
                        }
                    }
                });
    }

    /**
     * Sticky, so events posted before this fragment registered are still delivered when it
     * registers; runs on the main thread because it edits the TabLayout.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusBean event) {
        switch (event.getCode()) {
            case 500:
                // Unchecked cast: code 500 is assumed to carry a List of Integer ids, and its
                // first id becomes the default class.
                classIdList = (List<Integer>) event.getData();
                classId = classIdList.get(0) + "";
                break;
            case 501:
                classNameList = (List<String>) event.getData();
                // A fixed leading tab comes first, then one tab per class name, which keeps tab k
                // aligned with classIdList index k - 1; TabLayout selects the first tab added to
                // an empty bar, which fires onTabSelected for position 0.
                tabLayout.addTab(tabLayout.newTab().setText("最新消息"));
                for (int i = 0; i < classNameList.size(); i++) {
                    String classTitle = classNameList.get(i);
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
        // Matches the register call in onCreateView.
        EventBus.getDefault().unregister(this);
    }
}
