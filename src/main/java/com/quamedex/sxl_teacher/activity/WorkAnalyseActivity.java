/*
 * Shows a paged, pull-to-refresh list of the signed-in teacher's homework. onCreate reads the
 * saved user for the teacher id, sets up the XRecyclerView and its loading listener, then asks for
 * page 1. Every request goes through loadData, whose callback checks the status twice: first
 * through the generic TestBean (401 or 404 opens LoginActivity, any other non-200 shows the
 * message and rolls back through loadFailed), then as a WorkListBean. The listener and the
 * callback share the page field and allData: refresh resets page to 1 and replaces the adapter,
 * while load-more advances page and appends to allData.
 */
package com.quamedex.sxl_teacher.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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
import com.quamedex.sxl_teacher.adapter.WorkAnalyseAdapter;
import com.quamedex.sxl_teacher.bean.LoginBean;
import com.quamedex.sxl_teacher.bean.TestBean;
import com.quamedex.sxl_teacher.bean.WorkListBean;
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

public class WorkAnalyseActivity extends Activity {

    @BindView(R.id.work_analyse_recyclerview)
    XRecyclerView mRecyclerView;

    WorkAnalyseAdapter workAnalyseAdapter;

    /**
     * Teacher id sent as teacherId in every homework request; read once in onCreate.
     */
    private int userId;
    /**
     * Load kinds passed to loadData and loadFailed: first for the opening request, refresh for
     * pull-down, loading for load-more; they decide how the callback treats the returned page.
     */
    private final int first = 0;
    private final int refresh = 1;
    private final int loading = 2;
    /**
     * Page the next request asks for: starts at 1, is set back to 1 by refresh, rises by one on
     * each load-more and drops again in loadFailed when that load-more fails. rows fixes the page
     * size at 10.
     */
    private int page = 1;
    private int rows = 10;
    /**
     * Rows shown by the adapter. The first load and refresh replace this reference with the
     * server's list and build a new adapter; load-more appends into the same list and only
     * notifies the adapter.
     */
    List<WorkListBean.DataBean> allData = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_analyse);
        ButterKnife.bind(this);
        BarUtils.transparentStatusBar(this);
        BarUtils.addMarginTopEqualStatusBarHeight(findViewById(R.id.analyse_work_top));
        BarUtils.setStatusBarLightMode(this,true);
        // The id of the user stored under the key "user" becomes the teacherId for all homework
        // queries.
        LoginBean.DataBean.UserBean userBean = SPUtils.getBaseBean("user", LoginBean.DataBean.UserBean.class);
        userId = userBean.getId();
        WrapContentLinearLayoutManager manager = new WrapContentLinearLayoutManager(WorkAnalyseActivity.this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        // Both load-more and pull refresh are on from the start here, since the first request
        // needs no other input.
        mRecyclerView.setLoadingMoreEnabled(true);
        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.setLoadingMoreProgressStyle(4);
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Waits 500 ms and then asks for page 1; page is reset before the call so the next
                // load-more continues from 2.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 1;
                        loadData(refresh,page);
                    }
                }, 500);
            }

            @Override
            public void onLoadMore() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Page advances before the request; if it fails, loadFailed steps it back
                        // so the same page is asked for again. Example: after page 3, load-more
                        // asks for 4, a network error returns page to 3.
                        page ++;
                        loadData(loading,page);
                    }
                }, 500);
            }
        });

        loadData(first,page);
    }

    /**
     * The page parameter is the value sent, while loadFailed adjusts the field.
     * RequestParams.SpliceParams builds the body from the teacherId object, the name
     * queryHomeworkList, page and rows.
     */
    private void loadData(int loadType, int page) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("teacherId",userId);
        OkHttpUtils
                .postString()
                .url("http://203.0.113.10:8801/funny/api/homework")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(RequestParams.SpliceParams(jsonObject,"queryHomeworkList",page,rows))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showLong(e.toString());
                        loadFailed(loadType);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Gson gson = new Gson();
                        // Parses into TestBean only to read status and message before the typed
                        // WorkListBean parse.
                        TestBean testBean = gson.fromJson(response, TestBean.class);
                        // 401 or 404 opens LoginActivity and returns at once, before any list
                        // update.
                        if (testBean.getStatus().equals("401") || testBean.getStatus().equals("404")) {
                            startActivity(new Intent(WorkAnalyseActivity.this, LoginActivity.class));
                            return;
                        }

                        // Any other non-200 status shows the server's message and ends the pending
                        // refresh or load-more through loadFailed.
                        if (!testBean.getStatus().equals("200")) {
                            ToastUtils.showLong(testBean.getMsg());
                            loadFailed(loadType);
                            return;
                        }

                        WorkListBean workListBean = gson.fromJson(response, WorkListBean.class);

                        if (workListBean.getStatus().equals("200")) {
                            // Load-more is switched back on after every successful response, which
                            // reopens it after an earlier empty page turned it off.
                            mRecyclerView.setLoadingMoreEnabled(true);
                            if (loadType == first) {
                                allData = workListBean.getData();
                                workAnalyseAdapter = new WorkAnalyseAdapter(WorkAnalyseActivity.this, allData);
                                mRecyclerView.setAdapter(workAnalyseAdapter);
                            } else if (loadType == refresh) {
                                allData = workListBean.getData();
                                workAnalyseAdapter = new WorkAnalyseAdapter(WorkAnalyseActivity.this, allData);
                                mRecyclerView.setAdapter(workAnalyseAdapter);
                                mRecyclerView.refreshComplete();
                            } else if (loadType == loading) {
                                // An empty page means nothing is left: the toast shows, the footer
                                // stops and load-more is disabled until a later success turns it
                                // back on; page keeps the empty page's number until a refresh
                                // resets it.
                                if (workListBean.getData().size() == 0) {
                                    ToastUtils.showLong("没有更多数据了");
                                    mRecyclerView.loadMoreComplete();
                                    mRecyclerView.setLoadingMoreEnabled(false);
                                } else {
                                    // The adapter holds this same list, so notifyDataSetChanged is
                                    // enough to show the appended rows.
                                    allData.addAll(workListBean.getData());
                                    workAnalyseAdapter.notifyDataSetChanged();
                                    mRecyclerView.loadMoreComplete();
                                }
                            }
                        }
                    }
                });
    }

    /** Ends the refresh or load-more that failed; a failed load-more takes back the page it advanced. */
    private void loadFailed(int loadType) {
        // The first load kind matches neither branch, so its failure leaves page and the
        // indicators untouched.
        if (loadType == refresh) {
            mRecyclerView.refreshComplete();
        } else if (loadType == loading) {
            page--;
            mRecyclerView.loadMoreComplete();
        }
    }

    @OnClick({R.id.work_analyse_back_icon, R.id.work_analyse_back_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.work_analyse_back_icon:
                finish();
                break;
            case R.id.work_analyse_back_text:
                finish();
                break;
        }
    }
}
