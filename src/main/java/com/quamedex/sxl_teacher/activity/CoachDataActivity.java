/*
 * Lists study tools in pages of 10, filtered by one of six type codes chosen with radio buttons.
 * The screen also offers pull-to-refresh, a keyword search and a button that opens
 * CollectToolActivity. allData is the list the adapter shows, page is the last page requested, and
 * type is the current filter. loadData's loadType decides the outcome: first and refresh replace
 * allData and set a new adapter, while loading appends. loadFailed stops the indicators after
 * errors, and searchBook refills allData in place.
 */
package com.quamedex.sxl_teacher.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.OrientationHelper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.quamedex.sxl_teacher.R;
import com.quamedex.sxl_teacher.adapter.CoachAdapter;
import com.quamedex.sxl_teacher.bean.StudytoolBean;
import com.quamedex.sxl_teacher.bean.TestBean;
import com.quamedex.sxl_teacher.util.RequestParams;
import com.quamedex.sxl_teacher.view.WrapContentLinearLayoutManager;
import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

//私人教练
public class CoachDataActivity extends BaseActivity {

    @BindView(R.id.coach_edit)
    EditText coachEdit;
    @BindView(R.id.coach_vertical)
    XRecyclerView coachVertical;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.coach_rg)
    RadioGroup coachRg;


    /**
     * The adapter keeps this list. First and refresh loads replace the reference and build a new
     * adapter on it, while search and load-more change it in place, so adapter and field always
     * hold the same object.
     */
    private List<StudytoolBean.DataBean> allData = new ArrayList<>();
    private CoachAdapter coachAdapter;

    /**
     * Load modes passed to loadData and loadFailed; they choose whether results replace or extend
     * the list and which indicator to stop.
     */
    private final int first = 0;
    private final int refresh = 1;
    private final int loading = 2;
    /**
     * Starts at 1 and is reset to 1 on refresh and on a type change. It is raised before a
     * load-more and lowered again if that load fails.
     */
    private int page = 1;
    /**
     * Page size sent with every paged request.
     */
    private int rows = 10;
    /**
     * Current filter, "1" to "6" to match coach_rb_1 to coach_rb_6; the initial "1" matches the
     * button checked in onCreate.
     */
    private String type = "1";

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coach_data);
        ButterKnife.bind(this);

        //菜单栏状态栏
        BarUtils.transparentStatusBar(this);
        BarUtils.addMarginTopEqualStatusBarHeight(findViewById(R.id.coach_top));
        BarUtils.setStatusBarLightMode(this, true);


        // 设置每个RadioButton图片大小跟文字大小不一致导致不能对其的问题
        setRadioButtonDrawableSize();

        WrapContentLinearLayoutManager manager = new WrapContentLinearLayoutManager(this);
        manager.setOrientation(OrientationHelper.VERTICAL);
        coachVertical.setLayoutManager(manager);
        // Only pull-to-refresh is active at first; the loading branch of loadData also switches
        // load-more off when a page comes back empty.
        coachVertical.setLoadingMoreEnabled(false);
        coachVertical.setPullRefreshEnabled(true);
        coachVertical.setLoadingMoreProgressStyle(4);
        coachVertical.setRefreshProgressStyle(22);
        coachVertical.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        coachVertical.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // The reload runs 500 ms after the gesture and keeps the current type, starting
                // again from page 1.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // 刷新时清空搜索框
                        coachEdit.setText("");
                        page = 1;
                        loadData(refresh, page, type);
                    }
                }, 500);
            }

            @Override
            public void onLoadMore() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // e.g. page 2 becomes 3 before the request; if it fails, loadFailed sets
                        // it back to 2, so a retry asks for the same page.
                        page++;
                        loadData(loading, page, type);
                    }
                }, 500);
            }
        });
        // 首次加载失败时搜索结果也有列表可显示
        coachAdapter = new CoachAdapter(this, allData, "1");
        coachVertical.setAdapter(coachAdapter);
        // check changes the checked state without a click, so onViewClicked does not run; only the
        // loadData below fetches the first page.
        coachRg.check(R.id.coach_rb_1);
        loadData(first, page, type);
    }


    /**
     * 设置每个RadioButton图片大小跟文字大小不一致导致不能对其的问题
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void setRadioButtonDrawableSize() {
        RadioGroup radioGroup = findViewById(R.id.coach_rg);
        // Each child must be a RadioButton with a top drawable, or the cast or setBounds fails.
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            RadioButton radioButton = (RadioButton) radioGroup.getChildAt(i);
            // Index 1 of the compound drawables is the top one (the order is left, top, right,
            // bottom).
            Drawable drawable = radioButton.getCompoundDrawables()[1];
            drawable.setBounds(0, 0, 150, 150);
            // setCompoundDrawables uses the bounds just set, so every icon is drawn at 150 by 150
            // pixels whatever its own size.
            radioButton.setCompoundDrawables(null, drawable, null, null);
        }
    }

    /**
     * The page parameter shadows the field, and callers pass the field. The body carries status
     * "1" and the type, and SpliceParams adds the studyTool action with page and rows.
     */
    private void loadData(final int loadType, int page, String type) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("status", "1");
        jsonObject.put("type", type);

        OkHttpUtils.postString()
                .url("http://203.0.113.1:8801/funny/api/studytool")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(RequestParams.SpliceParams(jsonObject, "studyTool", page, rows))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShort(e.toString());
                        // Stops any running indicator, and for load-more rolls page back.
                        loadFailed(loadType);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Gson gson = new Gson();
                        TestBean testBean = gson.fromJson(response, TestBean.class);
                        if (!testBean.getStatus().equals("401") && !testBean.getStatus().equals("404")) {
                            if (testBean.getStatus().equals("200")) {
                                StudytoolBean studytoolBean = gson.fromJson(response, StudytoolBean.class);
                                // First and refresh both replace the list with the returned page;
                                // only refresh has a pull indicator to stop.
                                if (loadType == first) {
                                    allData = studytoolBean.getData();
                                    coachAdapter = new CoachAdapter(CoachDataActivity.this, allData, "1");
                                    coachVertical.setAdapter(coachAdapter);
                                } else if (loadType == refresh) {
                                    allData = studytoolBean.getData();
                                    coachAdapter = new CoachAdapter(CoachDataActivity.this, allData, "1");
                                    coachVertical.setAdapter(coachAdapter);
                                    coachVertical.refreshComplete();
                                } else if (loadType == loading) {
                                    // An empty page marks the end: the indicator stops and
                                    // load-more is switched off, while page keeps its raised
                                    // value.
                                    if (studytoolBean.getData().size() == 0) {
                                        ToastUtils.showLong("没有更多数据了");
                                        coachVertical.loadMoreComplete();
                                        coachVertical.setLoadingMoreEnabled(false);
                                    } else {
                                        // Appends to the same list the adapter holds, then redraws
                                        // it.
                                        allData.addAll(studytoolBean.getData());
                                        coachAdapter.notifyDataSetChanged();
                                        coachVertical.loadMoreComplete();
                                    }
                                }
                            } else {
                                ToastUtils.showLong(testBean.getMsg());
                                // Any status other than 200, 401 or 404 is treated as a failure of
                                // this load.
                                loadFailed(loadType);
                            }
                        } else {
                            // Status 401 or 404 opens the login screen on top of this one.
                            startActivity(new Intent(CoachDataActivity.this, LoginActivity.class));
                        }
                    }
                });
    }

    // 加载失败时也结束刷新/加载更多，加载更多失败时页码退回
    private void loadFailed(int loadType) {
        if (loadType == refresh) {
            coachVertical.refreshComplete();
        } else if (loadType == loading) {
            // Undoes the increment made in onLoadMore; e.g. a failed request for page 3 returns
            // page to 2.
            page--;
            coachVertical.loadMoreComplete();
        }
    }


    @OnClick({R.id.coach_back_icon, R.id.coach_back_text, R.id.rb_collect, R.id.iv_search,
            R.id.coach_rb_1, R.id.coach_rb_2,
            R.id.coach_rb_3, R.id.coach_rb_4, R.id.coach_rb_5, R.id.coach_rb_6})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.coach_back_icon:
                finish();
                break;
            case R.id.coach_back_text:
                finish();
                break;
            case R.id.iv_search:
                searchBook();
                break;
            case R.id.coach_rb_1:
                type = "1";
                // Each type button sets its code, resets to page 1 and reloads in refresh mode,
                // replacing the list.
                page = 1;
                loadData(refresh, page, type);
                break;
            case R.id.coach_rb_2:
                type = "2";
                page = 1;
                loadData(refresh, page, type);
                break;
            case R.id.coach_rb_3:
                type = "3";
                page = 1;
                loadData(refresh, page, type);
                break;
            case R.id.coach_rb_4:
                type = "4";
                page = 1;
                loadData(refresh, page, type);
                break;
            case R.id.coach_rb_5:
                type = "5";
                page = 1;
                loadData(refresh, page, type);
                break;
            case R.id.coach_rb_6:
                type = "6";
                page = 1;
                loadData(refresh, page, type);
                break;
            case R.id.rb_collect:
                // ActivityUtils starts the activity from its current top activity rather than from
                // this one.
                ActivityUtils.startActivity(CollectToolActivity.class);
                break;
        }
    }


    /**
     * An empty box shows a tip and sends nothing. Otherwise it posts the keyword with status "1"
     * and the searchTool action, with no type or page, and shows the results in the list.
     */
    private void searchBook() {
        String searchContent = coachEdit.getText().toString();
        if (StringUtils.isEmpty(searchContent)) {
            showTip("请输入搜索关键字");
            return;
        }

        // No type button stays checked while the results are a search; type and page keep their
        // old values, so a refresh returns to the last type.
        coachRg.clearCheck();

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("content", searchContent);
        jsonObject.put("status", "1");

        OkHttpUtils.postString()
                .url("http://203.0.113.1:8801/funny/api/studytool")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(RequestParams.SpliceParams(jsonObject, "searchTool"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Failures only show a tip, and the list keeps its previous rows.
                        showTip(e.getLocalizedMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Gson gson = new Gson();
                        TestBean testBean = gson.fromJson(response, TestBean.class);
                        if (!testBean.getStatus().equals("401") && !testBean.getStatus().equals("404")) {
                            if (testBean.getStatus().equals("200")) {
                                StudytoolBean studytoolBean = gson.fromJson(response, StudytoolBean.class);
                                // Cleared and refilled in place because coachAdapter holds this
                                // very list; assigning a new list would leave the adapter showing
                                // the old one.
                                allData.clear();
                                allData.addAll(studytoolBean.getData());
                                coachAdapter.notifyDataSetChanged();

                            } else {
                                ToastUtils.showLong(testBean.getMsg());
                            }
                        } else {
                            startActivity(new Intent(CoachDataActivity.this, LoginActivity.class));
                        }
                    }
                });
    }
}
