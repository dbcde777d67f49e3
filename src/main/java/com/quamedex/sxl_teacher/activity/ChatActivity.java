/*
 * Shows one private-message conversation between the stored logged-in user and one other party: it
 * loads the whole thread from the server and posts new messages. onCreate binds the views, sets up
 * the list and pull-down refresh, then reads the other party from the launching intent's "data"
 * extra and the user from SPUtils. getMsgList needs both of these, so initView must run before
 * initData, which then calls getMsgList. Each successful fetch replaces the list contents with the
 * full thread. Sending a message starts another fetch once the server replies. Status "401" or
 * "404" opens LoginActivity.
 */
package com.quamedex.sxl_teacher.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.quamedex.sxl_teacher.R;
import com.quamedex.sxl_teacher.adapter.ChatAdapter;
import com.quamedex.sxl_teacher.bean.ChatBean;
import com.quamedex.sxl_teacher.bean.LoginBean;
import com.quamedex.sxl_teacher.bean.MessageBean;
import com.quamedex.sxl_teacher.bean.TestBean;
import com.quamedex.sxl_teacher.util.RequestParams;
import com.quamedex.sxl_teacher.util.SPUtils;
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

public class ChatActivity extends BaseActivity {
    @BindView(R.id.iv_back_msg)
    ImageView ivBack;
    @BindView(R.id.tv_msg_name)
    TextView tvMsgName;
    @BindView(R.id.rv_msg)
    RecyclerView rvMsg;
    @BindView(R.id.refresh_msg)
    SmartRefreshLayout refreshMsg;
    @BindView(R.id.et_msg_content)
    EditText etMsgContent;
    @BindView(R.id.tv_msg_send)
    TextView tvMsgSend;
    private ChatAdapter adapter;
    /**
     * The other party, taken from the intent extra "data" in initData; both requests use it to
     * pick the friendId value.
     */
    private MessageBean.DataBean dataBean;
    /**
     * The logged-in user read from SPUtils under the key "user"; its id is sent as userId in every
     * request.
     */
    private LoginBean.DataBean.UserBean userBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        ButterKnife.bind(this);
        // The list is given its layout manager and refresh listener before initData starts the
        // first fetch, which sets or refreshes the adapter.
        initView();
        initData();
    }

    private void initData() {
        Intent intent = getIntent();
        dataBean = (MessageBean.DataBean) intent.getSerializableExtra("data");
        String nickname;
        // Falls back to the username only when the nickname is null; an empty nickname is shown as
        // it is.
        if (dataBean.getNickname() == null) {
            nickname = dataBean.getUsername();
        } else {
            nickname = dataBean.getNickname();
        }
        tvMsgName.setText(nickname);

        // Must be loaded before getMsgList, because the request body reads userBean.getId().
        userBean = SPUtils.getBaseBean("user", LoginBean.DataBean.UserBean.class);
        getMsgList();
    }

    private void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvMsg.setLayoutManager(linearLayoutManager);

        //刷新-加载控件设置
        refreshMsg.setRefreshHeader(new ClassicsHeader(this));
        // Only pull-down refresh is enabled; it refetches the whole thread instead of paging.
        refreshMsg.setEnableLoadMore(false);
        refreshMsg.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getMsgList();
                // The request is asynchronous, so the header closes after a fixed 500 ms delay
                // whether or not the response has arrived.
                refreshLayout.finishRefresh(500);
            }
        });
    }

    /**
     * 获取消息列表
     */
    private void getMsgList() {
        String id;
        // A new conversation is addressed by its friendId string; otherwise the numeric id is
        // turned into a string, e.g. 42 becomes "42".
        if (dataBean.isNew()) {
            id = dataBean.getFriendId();
        } else {
            id = dataBean.getId() + "";
        }
        JSONObject object = new JSONObject();
        object.put("userId", String.valueOf(userBean.getId()));
        object.put("friendId", id);

        String url = "http://203.0.113.1:8801/funny/api/privateMessage";
        // The body is built by RequestParams.SpliceParams with the action "queryPrivateMessage";
        // sendMsg posts to the same endpoint with a different action and extra fields.
        OkHttpUtils.postString()
                .url(url)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(RequestParams.SpliceParams(object, "queryPrivateMessage"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        ToastUtils.showShort(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        Gson gson = new Gson();
                        // The reply is first parsed as TestBean only to read status and msg, and
                        // is parsed again as ChatBean only when the status is "200".
                        TestBean bean = gson.fromJson(response, TestBean.class);
                        // On these statuses the login screen is opened and the current list is
                        // left unchanged.
                        if (bean.getStatus().equals("401") || bean.getStatus().equals("404")) {
                            //跳转登录凭证过期
                            startActivity(new Intent(mContext, LoginActivity.class));
                        } else if (bean.getStatus().equals("200")) {
                            ChatBean chatBean = gson.fromJson(response, ChatBean.class);
                            List<ChatBean.DataBean> datas = chatBean.getData();
                            // The item type copies senderType, 1 or 2, so ChatAdapter can choose a
                            // row layout; other senderType values leave the item type as it was.
                            for (int j = 0; j < datas.size(); j++) {
                                ChatBean.DataBean dataBean = datas.get(j);
                                if (dataBean.getSenderType() == 2) {
                                    dataBean.setItemType(2);
                                } else if (dataBean.getSenderType() == 1) {
                                    dataBean.setItemType(1);
                                }
                            }
                            // The adapter is created on the first successful reply; later replies
                            // swap in the new list, so the screen always shows the latest full
                            // thread.
                            if (adapter == null) {
                                adapter = new ChatAdapter(datas);
                                rvMsg.setAdapter(adapter);
                            } else {
                                adapter.replaceData(datas);
                            }
                            // Scrolls to the last message, e.g. position 4 of 5; the guard avoids
                            // asking for position -1 when the thread is empty.
                            if (datas.size() != 0) {
                                rvMsg.smoothScrollToPosition(datas.size() - 1);
                            }
                        } else {
                            ToastUtils.showLong(bean.getMsg());
                        }

                    }
                });
    }

    @OnClick({R.id.iv_back_msg, R.id.tv_msg_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_msg:
                finish();
                break;
            case R.id.tv_msg_send:
                sendMsg();
                break;
        }
    }

    /**
     * 发送消息
     */
    private void sendMsg() {
        String msg = etMsgContent.getText().toString().trim();
        // The text is trimmed first, so input made only of whitespace also counts as empty and
        // shows the tip.
        if (StringUtils.isEmpty(msg)) {
            showTip("消息不能为空");
        } else {
            String id;
            if (dataBean.isNew()) {
                id = dataBean.getFriendId();
            } else {
                id = dataBean.getId() + "";
            }
            JSONObject object = new JSONObject();
            object.put("userId", String.valueOf(userBean.getId()));
            object.put("friendId", id);
            object.put("messageContent", msg);
            // Every message sent from this screen carries roleType "1".
            object.put("roleType", "1");

            String url = "http://203.0.113.1:8801/funny/api/privateMessage";
            OkHttpUtils.postString()
                    .url(url)
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .content(RequestParams.SpliceParams(object, "insertPrivateMessage"))
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int i) {
                            ToastUtils.showShort(e.toString());
                        }

                        @Override
                        public void onResponse(String response, int i) {
                            // The thread is reloaded before the status is checked, so it refreshes
                            // even when the insert failed.
                            getMsgList();
                            TestBean bean = new Gson().fromJson(response, TestBean.class);
                            if (!bean.getStatus().equals("200")) {
                                ToastUtils.showLong(bean.getMsg());
                                return;
                            }
                            // The input is cleared only on status "200", so text that failed to
                            // send stays in the box.
                            etMsgContent.setText("");
                        }
                    });
        }
    }
}
