/*
 * Shows a vertical list of a course's units. onCreate reads the courseId and flag extras, sets a
 * transparent light status bar, and turns off pull-refresh and load-more. It then posts courseId
 * to the unit endpoint. A 200 reply fills a MateriaAdapter with the units and flag. 401 or 404
 * opens the login screen, and other statuses toast the server message. Both back controls finish
 * the activity.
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
import com.quamedex.sxl_teacher.adapter.MateriaAdapter;
import com.quamedex.sxl_teacher.bean.MateriaBean;
import com.quamedex.sxl_teacher.bean.TestBean;
import com.quamedex.sxl_teacher.util.RequestParams;
import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.MediaType;

public class MateriaActivity extends BaseActivity {

    @BindView(R.id.materia_recyclerview)
    XRecyclerView mRecyclerView;

    /**
     * Only passed through to the adapter when the reply arrives; nothing here reads it otherwise.
     */
    private String flag;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_materia);

        ButterKnife.bind(this);
        BarUtils.transparentStatusBar(this);
        // The transparent status bar overlaps the content, so the top bar is pushed down by the
        // status bar's height.
        BarUtils.addMarginTopEqualStatusBarHeight(findViewById(R.id.materia_top));
        BarUtils.setStatusBarLightMode(this, true);

        // flag must be stored before loadData, because the response callback reads it.
        flag = getIntent().getStringExtra("flag");
        String courseId = getIntent().getStringExtra("courseId");

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setLoadingMoreEnabled(false);
        mRecyclerView.setPullRefreshEnabled(false);

        loadData(courseId);
    }

    private void loadData(String courseId) {

        JSONObject object = new JSONObject();
        object.put("courseId", courseId);

        OkHttpUtils.postString()
                .url("http://203.0.113.10:8801/funny/api/unit")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(RequestParams.SpliceParams(object, "selectUnit"))
                .build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.showShort(e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {

                Gson gson = new Gson();
                TestBean testBean = gson.fromJson(response, TestBean.class);
                // Status comes from a minimal TestBean before the full MateriaBean is parsed. It
                // is compared as a string, so the reply must carry it.
                if (testBean.getStatus().equals("401") || testBean.getStatus().equals("404")) {
                    startActivity(new Intent(MateriaActivity.this, LoginActivity.class));
                } else if (testBean.getStatus().equals("200")) {
                    MateriaBean materiaBean = gson.fromJson(response, MateriaBean.class);
                    // This second check on the full bean sees the same status already found to be
                    // "200".
                    if (materiaBean.getStatus().equals("200")) {
                        mRecyclerView.setAdapter(new MateriaAdapter(MateriaActivity.this, materiaBean.getData(), flag));
                    } else {
                        ToastUtils.showLong(materiaBean.getMsg());
                    }
                } else {
                    ToastUtils.showLong(testBean.getMsg());
                }
            }
        });
    }

    @OnClick({R.id.materia_back_icon, R.id.materia_back_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.materia_back_icon:
                finish();
                break;
            case R.id.materia_back_text:
                finish();
                break;
        }
    }
}
