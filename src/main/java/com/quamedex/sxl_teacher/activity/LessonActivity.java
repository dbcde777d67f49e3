/*
 * Shows one unit's lessons in a vertical list. onCreate sets the layout, binds views and makes the
 * status bar transparent with dark icons. initData then parses the unit passed in the launching
 * Intent and hands it, along with a flag string, to a LessonAdapter. Both back controls close the
 * screen.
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
import com.quamedex.sxl_teacher.adapter.LessonAdapter;
import com.quamedex.sxl_teacher.bean.MateriaBean;
import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * 单元课列表
 */

public class LessonActivity extends BaseActivity {
    @BindView(R.id.lesson_recyclerview)
    XRecyclerView mRecyclerView;
    private Gson gson;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lesson);
        ButterKnife.bind(this);
        BarUtils.transparentStatusBar(this);
        // Because the status bar is transparent, the top bar is pushed down by the status bar
        // height so it is not drawn underneath it.
        BarUtils.addMarginTopEqualStatusBarHeight(findViewById(R.id.lesson_top));
        BarUtils.setStatusBarLightMode(this, true);
        initData();
    }

    private void initData() {
        // Both extras are read as strings: "data" must be the JSON form of
        // MateriaBean.DataBean.UnitListBean, and "flag" goes to the adapter unchanged.
        String data = getIntent().getStringExtra("data");
        String flag = getIntent().getStringExtra("flag");
        gson = new Gson();
        MateriaBean.DataBean.UnitListBean unitListBean = gson.fromJson(data, MateriaBean.DataBean.UnitListBean.class);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // Loading more and pull-to-refresh are turned off because the whole list comes from the
        // single Intent extra.
        mRecyclerView.setLoadingMoreEnabled(false);
        mRecyclerView.setPullRefreshEnabled(false);
        LessonAdapter adapter = new LessonAdapter(this, unitListBean, flag);
        mRecyclerView.setAdapter(adapter);

    }

    @OnClick({R.id.lesson_back_icon, R.id.lesson_back_text})
    public void onViewClicked(View view) {
        // The icon and the text are two tap targets for the same back action.
        switch (view.getId()) {
            case R.id.lesson_back_icon:
                finish();
                break;
            case R.id.lesson_back_text:
                finish();
                break;
        }
    }
}
