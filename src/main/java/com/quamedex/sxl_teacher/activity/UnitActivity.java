/*
 * Shows the units of one teaching material in a list that is filled once. onCreate parses the
 * "data" extra as JSON into a MateriaBean.DataBean and hands it, with the "flag" extra, to a
 * UnitAdapter. Refresh and load-more are both off, so the list is never reloaded. Either back
 * control closes the screen.
 */
package com.quamedex.sxl_teacher.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.BarUtils;
import com.quamedex.sxl_teacher.R;
import com.quamedex.sxl_teacher.adapter.UnitAdapter;
import com.quamedex.sxl_teacher.bean.MateriaBean;
import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class UnitActivity extends BaseActivity {
    @BindView(R.id.unit_recyclerview)
    XRecyclerView mRecyclerView;
    private Gson gson;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unit);
        ButterKnife.bind(this);
        BarUtils.transparentStatusBar(this);
        BarUtils.addMarginTopEqualStatusBarHeight(findViewById(R.id.unit_top));
        BarUtils.setStatusBarLightMode(this,true);
        // flag is passed through to UnitAdapter unchanged; this activity does not read it.
        String responeString = getIntent().getStringExtra("data");
        String flag = getIntent().getStringExtra("flag");
        gson = new Gson();
        // The list content comes only from the intent; no request is made here.
        MateriaBean.DataBean dataBean = gson.fromJson(responeString, MateriaBean.DataBean.class);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(UnitActivity.this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setLoadingMoreEnabled(false);
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setAdapter(new UnitAdapter(UnitActivity.this,dataBean,flag));
    }
    @OnClick({R.id.unit_back_icon, R.id.unit_back_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.unit_back_icon:
                finish();
                break;
            case R.id.unit_back_text:
                finish();
                break;
        }
    }
}
