/*
 * Shows the homework of one of the signed-in teacher's classes, with a class spinner above a paged
 * list. onCreate sets up the list with refresh and load-more off and calls loadList, which fetches
 * the teacher's classes; only when at least one class comes back does it choose classId, fill the
 * spinner and send the first homework request. loadData then behaves as a paged feed: its callback
 * checks status through TestBean, parses WorkListBean, enables refresh and load-more, and replaces
 * or extends allData by load kind. Choosing another class stores its id and calls the list's
 * refresh to reload for that class.
 */
package com.quamedex.sxl_teacher.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.quamedex.sxl_teacher.R;
import com.quamedex.sxl_teacher.adapter.WorkListAdapter;
import com.quamedex.sxl_teacher.bean.LoginBean;
import com.quamedex.sxl_teacher.bean.TeacherClassBean;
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

import org.angmarch.views.NiceSpinner;

public class WorkListActivity extends BaseActivity {

    @BindView(R.id.work_list_recyclerview)
    XRecyclerView mRecyclerView;
    @BindView(R.id.work_list_class)
    NiceSpinner workListClass;

    /**
     * Sent as userId in the class query and as teacherId in the homework query.
     */
    private int userId;
    private final int first = 0;
    private final int refresh = 1;
    private final int loading = 2;
    /**
     * Page the next request asks for: reset to 1 by refresh, raised by load-more, lowered again by
     * loadFailed when a load-more fails. rows fixes 10 items per page.
     */
    private int page = 1;
    private int rows = 10;
    /**
     * The first load and refresh replace this list and the adapter; load-more appends into it and
     * only notifies the adapter.
     */
    List<WorkListBean.DataBean> allData = new ArrayList<>();

    /**
     * Classes from loadList. clasName and clasId are filled from it in the same order, so spinner
     * position i maps to clasId.get(i).
     */
    private List<TeacherClassBean.DataBean> classList;
    private WorkListAdapter workListAdapter;
    private ArrayList<String> clasName;
    private ArrayList<Integer> clasId;
    /**
     * Class whose homework is requested: set in loadList from the intent or the first class, then
     * from each spinner selection.
     */
    private int classId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_list);
        ButterKnife.bind(this);
        BarUtils.transparentStatusBar(this);
        BarUtils.addMarginTopEqualStatusBarHeight(findViewById(R.id.work_list_top));
        BarUtils.setStatusBarLightMode(this,true);
        workListClass.setBackgroundResource(R.drawable.textview_round_border);
        LoginBean.DataBean.UserBean userBean = SPUtils.getBaseBean("user", LoginBean.DataBean.UserBean.class);
        userId = userBean.getId();
        WrapContentLinearLayoutManager manager = new WrapContentLinearLayoutManager(WorkListActivity.this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        // Refresh and load-more stay off until a homework page arrives, since no class is chosen
        // before loadList succeeds; each successful loadData turns both on.
        mRecyclerView.setLoadingMoreEnabled(false);
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadingMoreProgressStyle(4);
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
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
                        page ++;
                        loadData(loading,page);
                    }
                }, 500);
            }
        });

        // Only the class list is requested here; the first homework request is sent from its
        // callback once classId is known.
        loadList();
    }

    /**
     * The body comes from SpliceParams with userId and the name getTeacherClassList, without page
     * or rows. A failed call only shows a toast, so no homework is requested and the list stays
     * empty with refresh off.
     */
    private void loadList() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("userId",userId);
        OkHttpUtils
                .postString()
                .url("http://203.0.113.10:8801/funny/api/teacherClass")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(RequestParams.SpliceParams(jsonObject,"getTeacherClassList"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showLong(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Gson gson = new Gson();
                        TestBean testBean = gson.fromJson(response, TestBean.class);
                        // 401 or 404 opens LoginActivity and stops here.
                        if (testBean.getStatus().equals("401") || testBean.getStatus().equals("404")) {
                            startActivity(new Intent(WorkListActivity.this, LoginActivity.class));
                            return;
                        }

                        if (!testBean.getStatus().equals("200")) {
                            ToastUtils.showLong(testBean.getMsg());
                            return;
                        }

                        TeacherClassBean teacherClassBean = gson.fromJson(response, TeacherClassBean.class);
                        if (teacherClassBean.getStatus().equals("200")) {
                            classList = teacherClassBean.getData();
                            // A null or empty class list shows a toast and stops, so no homework
                            // is loaded.
                            if (classList == null || classList.size() == 0) {
                                ToastUtils.showLong("暂无班级");
                            } else {
                                // An int extra named classId from the caller wins; without it the
                                // first class is used. Example: classes with ids 7 and 9 and no
                                // extra give classId 7.
                                classId = getIntent().getIntExtra("classId", classList.get(0).getClassId());
                                workListClass.setText(classList.get(0).getClassName());
                                workListClass.setOnItemSelectedListener(onItemSelectedListener);
                                // The request runs asynchronously, so the spinner is filled below
                                // before its response is handled.
                                loadData(first,page);
                                clasName = new ArrayList<>();
                                clasId = new ArrayList<>();
                                for (int i = 0; i < classList.size(); i++) {
                                    clasName.add(classList.get(i).getClassName());
                                    clasId.add(classList.get(i).getClassId());
                                }
                                workListClass.attachDataSource(clasName);
                                // indexOf gives the position of classId in clasId, which is the
                                // same position as its name in clasName.
                                workListClass.setSelectedIndex(clasId.indexOf(classId));
                            }
                        }
                    }
                });
    }

    /**
     * Filters by classId and teacherId with type fixed to the string "1"; page is the value sent,
     * while loadFailed adjusts the field.
     */
    private void loadData(int loadType, int page) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("classId",classId);
        jsonObject.put("type","1");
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
                        TestBean testBean = gson.fromJson(response, TestBean.class);
                        if (testBean.getStatus().equals("401") || testBean.getStatus().equals("404")) {
                            startActivity(new Intent(WorkListActivity.this, LoginActivity.class));
                            return;
                        }

                        if (!testBean.getStatus().equals("200")) {
                            ToastUtils.showLong(testBean.getMsg());
                            loadFailed(loadType);
                            return;
                        }

                        WorkListBean workListBean = gson.fromJson(response, WorkListBean.class);

                        if (workListBean.getStatus().equals("200")) {
                            // Every success turns both refresh and load-more on, which opens them
                            // after the first page and reopens load-more after an empty page
                            // closed it.
                            mRecyclerView.setLoadingMoreEnabled(true);
                            mRecyclerView.setPullRefreshEnabled(true);
                            // The first load and refresh both replace allData and the adapter;
                            // only refresh must also stop the refresh header.
                            if (loadType == first) {
                                allData = workListBean.getData();
                                workListAdapter = new WorkListAdapter(WorkListActivity.this, allData);
                                mRecyclerView.setAdapter(workListAdapter);
                            } else if (loadType == refresh) {
                                allData = workListBean.getData();
                                workListAdapter = new WorkListAdapter(WorkListActivity.this, allData);
                                mRecyclerView.setAdapter(workListAdapter);
                                mRecyclerView.refreshComplete();
                            } else if (loadType == loading) {
                                // An empty page shows the toast, stops the footer and disables
                                // load-more until the next success; page keeps the empty page's
                                // number until a refresh resets it.
                                if (workListBean.getData().size() == 0) {
                                    ToastUtils.showLong("没有更多数据了");
                                    mRecyclerView.loadMoreComplete();
                                    mRecyclerView.setLoadingMoreEnabled(false);
                                } else {
                                    // The adapter holds this same list, so notifyDataSetChanged
                                    // shows the appended rows.
                                    allData.addAll(workListBean.getData());
                                    workListAdapter.notifyDataSetChanged();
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
        // indicators as they are.
        if (loadType == refresh) {
            mRecyclerView.refreshComplete();
        } else if (loadType == loading) {
            page--;
            mRecyclerView.loadMoreComplete();
        }
    }

    /**
     * Position i indexes clasId, which holds the ids in the same order as the spinner's names.
     */
    AdapterView.OnItemSelectedListener onItemSelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
            classId = clasId.get(i);
            // Asks the XRecyclerView to refresh, so the rows for the newly stored classId replace
            // the old ones.
            mRecyclerView.refresh();
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {

        }
    };

    /**
     * The back icon and back text close the screen; clicks on the class spinner are bound here too
     * but do nothing in this method.
     */
    @OnClick({R.id.work_list_back_icon, R.id.work_list_back_text,R.id.work_list_class})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.work_list_back_icon:
                finish();
                break;
            case R.id.work_list_back_text:
                finish();
                break;
            case R.id.work_list_class:
                break;
        }
    }
}
