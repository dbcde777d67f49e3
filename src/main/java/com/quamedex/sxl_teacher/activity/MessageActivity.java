/*
 * Lists notices fetched from the notice endpoint with type 2. onCreate sets a transparent light
 * status bar and a vertical list without pull-refresh or load-more. Loading runs in onCreate and
 * again in every onResume. A 200 reply sets a new NoticeAdapter over the data; 401 or 404 opens
 * the login screen; other statuses toast the server message. Both back controls finish the
 * activity.
 */
package com.quamedex.sxl_teacher.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.quamedex.sxl_teacher.R;
import com.quamedex.sxl_teacher.adapter.NoticeAdapter;
import com.quamedex.sxl_teacher.bean.NoticeBean;
import com.quamedex.sxl_teacher.bean.TestBean;
import com.quamedex.sxl_teacher.util.RequestParams;
import com.quamedex.sxl_teacher.view.WrapContentLinearLayoutManager;
import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

public class MessageActivity extends BaseActivity {

    @BindView(R.id.message_xrecyclerview)
    XRecyclerView mRecyclerView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);

        ButterKnife.bind(this);
        BarUtils.transparentStatusBar(this);
        BarUtils.addMarginTopEqualStatusBarHeight(findViewById(R.id.message_top));
        BarUtils.setStatusBarLightMode(this, true);

        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setLoadingMoreEnabled(false);
        mRecyclerView.setPullRefreshEnabled(false);

        // onResume follows onCreate on first display, so two requests go out and each reply
        // installs a fresh adapter.
        loadData();
    }

    private void loadData() {

        JSONObject object = new JSONObject();
        // type goes out as the number 2, not a string.
        object.put("type", 2);

        OkHttpUtils.postString()
                .url("http://203.0.113.10:8801/funny/api/notice")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(RequestParams.SpliceParams(object, "queryNoticeList"))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.showShort(e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                Gson gson = new Gson();
                // Only a "200" status leads to parsing the full NoticeBean; the list is otherwise
                // left as it was.
                TestBean testBean = gson.fromJson(response, TestBean.class);
                if (testBean.getStatus().equals("401") || testBean.getStatus().equals("404")) {
                    startActivity(new Intent(MessageActivity.this, LoginActivity.class));
                } else if (testBean.getStatus().equals("200")) {
                    NoticeBean noticeBean = gson.fromJson(response, NoticeBean.class);
                    // The list goes to the adapter as returned, with no null or empty check here.
                    List<NoticeBean.DataBean> data = noticeBean.getData();
                    mRecyclerView.setAdapter(new NoticeAdapter(MessageActivity.this, data));
                } else {
                    ToastUtils.showLong(testBean.getMsg());
                }
            }
        });
    }

    @OnClick({R.id.message_back_icon, R.id.message_back_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.message_back_icon:
                finish();
                break;
            case R.id.message_back_text:
                finish();
                break;
        }
    }

    /**
     * Reloads each time the activity returns to the foreground, so the list reflects the latest
     * server data.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadData();
    }
}
