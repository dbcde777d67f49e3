/*
 * Shows the user's collected study tools, fetched from the server, in a vertical list that
 * supports pull-to-refresh. onCreate binds the views, then initRecy sets up the list and the
 * refresh layout, and then initData sends the first request. Each pull-down calls initData again.
 * The reply is first read as a TestBean for its status: 401 or 404 opens the login screen, 200
 * rereads it as a StudytoolBean and installs a fresh CoachAdapter, and any other status shows the
 * server message. Both the error path and the success path stop the refresh animation.
 */
package com.quamedex.sxl_teacher.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.quamedex.sxl_teacher.R;
import com.quamedex.sxl_teacher.adapter.CoachAdapter;
import com.quamedex.sxl_teacher.bean.StudytoolBean;
import com.quamedex.sxl_teacher.bean.TestBean;
import com.quamedex.sxl_teacher.util.RequestParams;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.MediaType;

public class CollectToolActivity extends BaseActivity{

    /**
     * Package-private rather than private because the generated binding class assigns this field
     * directly.
     */
    @BindView(R.id.rv_collect)
    RecyclerView rvCollect;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.refresh_collect)
    SmartRefreshLayout refreshCollect;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect_tool);
        ButterKnife.bind(this);
        // initRecy runs first so the layout manager and the refresh listener exist before any
        // reply installs an adapter.
        initRecy();
        initData();
    }

    private void initData() {
        // The object stays empty, so the request carries no parameters except the action name
        // "queryCollectionList" handed to RequestParams.SpliceParams.
        JSONObject object = new JSONObject();
        OkHttpUtils.postString()
                .url("http://203.0.113.10:8801/funny/api/studytool")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(RequestParams.SpliceParams(object,"queryCollectionList"))
                .build() //网络请求模块去执行这个请求
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Stops the refresh on failure too; without this a pull-down that fails
                        // would leave the header spinning.
                        refreshCollect.finishRefresh();
                        ToastUtils.showShort(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        //请求返回后刷新完成，移除视图
                        refreshCollect.finishRefresh();
                        Gson gson =new Gson();
                        // The same response is parsed twice: here only for status and msg, and
                        // below into StudytoolBean for the list data.
                        TestBean testBean = gson.fromJson(response, TestBean.class);
                        if (testBean.getStatus().equals("401")||testBean.getStatus().equals("404")){
                            startActivity(new Intent(mContext, LoginActivity.class));

                        }else if (testBean.getStatus().equals("200")){
                            StudytoolBean studytoolBean = gson.fromJson(response, StudytoolBean.class);
                            /*获取到布局后加载适配器*/
                            CoachAdapter adapter = new CoachAdapter(CollectToolActivity.this,studytoolBean.getData(),"2");
                            rvCollect.setAdapter(adapter);

                        }else {
                            ToastUtils.showLong(testBean.getMsg());
                        }
                    }
                });

    }

    private void initRecy() {
        /*设置样式*/
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvCollect.setLayoutManager(linearLayoutManager);
        /*设置分割线*/
        rvCollect.addItemDecoration(new DividerItemDecoration(this,DividerItemDecoration.VERTICAL));
        //设置是否可以下拉刷新
        refreshCollect.setEnableLoadMore(false);
        refreshCollect.setEnableRefresh(true);

        refreshCollect.setRefreshHeader(new ClassicsHeader(this));
        /*监听刷新*/
        refreshCollect.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                /*调用接口获取新的数据*/
                initData();
            }
        });

    }

    @OnClick(R.id.ll_back)
    public void onViewClicked() {
        finish();
    }
}
