/*
 * Shows the user's point totals and a list of point records, filtered by an activity type chosen
 * in a spinner. initView sets up the list, a pull-to-refresh header and the five spinner entries.
 * initData posts the current type to the score API and, on a "200" status, writes both totals and
 * fills the list. Pull-to-refresh and each spinner selection reuse initData, so the type field is
 * the state they share. The adapter is built on the first successful load and reused after that.
 */
package com.quamedex.sxl_teacher.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.quamedex.sxl_teacher.R;
import com.quamedex.sxl_teacher.adapter.PointAdapter;
import com.quamedex.sxl_teacher.bean.PointBean;
import com.quamedex.sxl_teacher.bean.TestBean;
import com.quamedex.sxl_teacher.util.RequestParams;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

import org.angmarch.views.NiceSpinner;

public class MyPointActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.rv_point)
    RecyclerView rvPoint;
    @BindView(R.id.refresh_point)
    SmartRefreshLayout refreshPoint;
    @BindView(R.id.niceSpinner)
    NiceSpinner niceSpinner;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.tv_score_fee)
    TextView tvScoreFee;
    /**
     * The filter sent as "type". It stays empty until an entry other than the first is chosen.
     */
    String type="";
    /**
     * The spinner labels. Their order matches the position switch in onItemSelectedListener.
     */
    List<String> source=new ArrayList<>();
    /**
     * Null until the first successful response creates it.
     */
    PointAdapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_point);
        ButterKnife.bind(this);
        initView();
        initData();
    }
    private void initView() {
        LinearLayoutManager manager=new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvPoint.setLayoutManager(manager);
        rvPoint.setBackgroundColor(Color.rgb(248,248,248));
        refreshPoint.setRefreshHeader(new ClassicsHeader(this));
        // Only pull-down refresh is used, because the whole list arrives in one response.
        refreshPoint.setEnableLoadMore(false);
        refreshPoint.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // A refresh reloads with whatever type the spinner last set.
                initData();
            }
        });
        source.add("全部");
        source.add("发布视频");
        source.add("点赞");
        source.add("评论");
        source.add("收藏");
        niceSpinner.attachDataSource(source);
        niceSpinner.setOnItemSelectedListener(onItemSelectedListener);
    }

    private AdapterView.OnItemSelectedListener onItemSelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // Positions 1 to 4 map to type "2" to "5", and position 0 sends an empty type. For
            // example, choosing position 2 sets type "3" before reloading. Any other position
            // leaves type unchanged.
            switch (position) {
                case 0:
                    type = "";
                    break;
                case 1:
                    type = "2";
                    break;
                case 2:
                    type = "3";
                    break;
                case 3:
                    type = "4";
                    break;
                case 4:
                    type = "5";
                    break;
            }
            // Each selection triggers a fresh request, so the list follows the latest choice.
            initData();
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };
    private void initData() {
        JSONObject jsonObject=new JSONObject();
        jsonObject.put("type",type);
        OkHttpUtils.postString().url("http://203.0.113.10:8801/funny/api/userScore")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(RequestParams.SpliceParams(jsonObject,"query"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The refresh header is stopped on failure too, so a failed pull-down does
                        // not leave it spinning.
                        refreshPoint.finishRefresh();
                        showTip(e.getLocalizedMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The refresh is stopped before the status check, so any response ends it
                        // whatever its status.
                        refreshPoint.finishRefresh();
                        Gson gson=new Gson();
                        // The reply is first parsed only for its status and message. The full
                        // PointBean is parsed only when the status is "200".
                        TestBean testBean = gson.fromJson(response, TestBean.class);
                        if (testBean.getStatus().equals("401") || testBean.getStatus().equals("404")) {
                            // A "401" or "404" status opens the login screen.
                            startActivity(new Intent(mContext, LoginActivity.class));
                        } else if (testBean.getStatus().equals("200")) {
                            PointBean bean= gson.fromJson(response,PointBean.class);
                            PointBean.DataBean dataBean = bean.getData();
                            // Concatenating with "" turns the numeric totals into text. "0" is
                            // shown only when that text is empty.
                            String score=""+dataBean.getQueryScore().getScore();
                            String scoreFree=""+dataBean.getQueryScore().getScoreFree();
                            if(StringUtils.isEmpty(score)){
                                tvScore.setText("0");
                            }else {
                                tvScore.setText(score);
                            }
                            if(StringUtils.isEmpty(scoreFree)){
                                tvScoreFee.setText("0");
                            }else {
                                tvScoreFee.setText(scoreFree);
                            }

                            // Replacing the data in the existing adapter keeps the RecyclerView
                            // bound to the same adapter across reloads.
                            if(adapter==null){
                                adapter=new PointAdapter(dataBean.getDetailsList());
                                rvPoint.setAdapter(adapter);
                            }else {
                                adapter.replaceData(dataBean.getDetailsList());
                            }
                            // The empty layout appears in the list when the returned details list
                            // has no entries.
                            adapter.setEmptyView(R.layout.empty_data,rvPoint);

                            // With no records, pull-to-refresh is turned off. It comes back only
                            // when a later load, such as one started by a spinner choice, returns
                            // records. For example, type "3" with zero rows disables refresh, and
                            // then position 0 returning 12 rows enables it again.
                            if(dataBean.getDetailsList().size()==0){
                                refreshPoint.setEnableRefresh(false);
                            }else {
                                refreshPoint.setEnableRefresh(true);
                            }
                             return;
                        } else {
                            //错误提示
                            ToastUtils.showLong( testBean.getMsg());
                        }
                    }
                });
    }

    /**
     * The back row closes the screen.
     */
    @OnClick(R.id.ll_back)
    public void onViewClicked() {
        finish();
    }
}
