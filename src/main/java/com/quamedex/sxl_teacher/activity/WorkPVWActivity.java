/*
 * Previews the topics stored in the local greenDAO TopicDB table before a homework is assigned.
 * onCreate sets up the list and calls readData, which loads every row into topicDBS. That one list
 * feeds the adapter, the per-kind counts and the clear-all action. The go button appears only when
 * the launching intent's flag is "1". It first runs isBeyond, which decodes each stored row's JSON
 * and compares per-kind counts with quotas held on MyApplication, and opens AssignActivity with
 * the unit id and name only if no quota is exceeded. Clear-all empties both the list and the table
 * after the user confirms.
 */
package com.quamedex.sxl_teacher.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.quamedex.sxl_teacher.MyApplication;
import com.quamedex.sxl_teacher.R;
import com.quamedex.sxl_teacher.adapter.PVWAdapter;
import com.quamedex.sxl_teacher.bean.TopicBean;
import com.quamedex.sxl_teacher.greendao.TopicDB;
import com.quamedex.sxl_teacher.greendao.gen.TopicDBDao;
import com.quamedex.sxl_teacher.util.SPUtils;
import com.quamedex.sxl_teacher.view.WrapContentLinearLayoutManager;
import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;

public class WorkPVWActivity extends BaseActivity {
    @BindView(R.id.pvw_title)
    TextView pvwTitle;
    @BindView(R.id.pvm_recyclerview)
    XRecyclerView mRecyclerView;
    @BindView(R.id.pvm_go)
    TextView go;
    private TopicDBDao topicDBDao;
    /**
     * Rows loaded by readData and shared by the adapter, getTopicCount and the clear-all handler,
     * so they must be loaded before any click is handled.
     */
    private List<TopicDB> topicDBS;
    /**
     * Set only when flag is "1"; otherwise it stays null, and the go button that forwards it is
     * hidden.
     */
    private String unitId;
    private String unitName;
    private Gson mGson = new Gson();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_pvw);
        ButterKnife.bind(this);
        BarUtils.transparentStatusBar(this);
        BarUtils.addMarginTopEqualStatusBarHeight(findViewById(R.id.pvm_top));
        BarUtils.setStatusBarLightMode(this, true);

        // A flag of "1" means this screen can continue to assignment: the go button is shown, and
        // the unit id and name, read under the keys unit_id and unit_name, are kept for
        // forwarding.
        if (getIntent().getStringExtra("flag").equals("1")) {
            go.setVisibility(View.VISIBLE);
            unitId = getIntent().getStringExtra("unit_id");
            unitName = getIntent().getStringExtra("unit_name");
        } else {
            go.setVisibility(View.GONE);
        }
        topicDBDao = MyApplication.getMyApp().getDaoSession().getTopicDBDao();
        WrapContentLinearLayoutManager manager = new WrapContentLinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        // Paging and pull-to-refresh are off because readData loads the whole table at once.
        mRecyclerView.setLoadingMoreEnabled(false);
        mRecyclerView.setPullRefreshEnabled(false);
        readData();

    }


    /**
     * Loads all TopicDB rows synchronously and binds a fresh PVWAdapter to them; onCreate calls it
     * once, after the layout manager is set.
     */
    private void readData() {
        topicDBS = topicDBDao.loadAll();
        PVWAdapter pvwAdapter = new PVWAdapter(this, topicDBS);
        mRecyclerView.setAdapter(pvwAdapter);
    }

    @OnClick({R.id.pvw_back_text, R.id.pvm_go, R.id.pvw_back_icon, R.id.pvw_clear_all})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.pvw_back_text:
                finish();
                break;
            case R.id.pvw_back_icon:
                finish();
                break;
            case R.id.pvm_go:
                // Navigation stops when any per-kind quota is exceeded; isBeyond has already shown
                // a toast naming the kind and the excess.
                if (isBeyond()) {
                   return;
                }
                Intent intent = new Intent(this, AssignActivity.class);
                intent.putExtra("flag", "1");
                // Forwarded under the keys unitId and unitName, which differ from the keys this
                // screen read them under.
                intent.putExtra("unitId", unitId);
                intent.putExtra("unitName", unitName);
                startActivity(intent);
                break;
            case R.id.pvw_clear_all:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("温馨提示");
                builder.setMessage("是否移除全部数据?");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The in-memory list is cleared and a new adapter is bound so the view
                        // empties at once. deleteAll then removes every row from the table, so the
                        // preview is also empty on the next load.
                        topicDBS.clear();
                        PVWAdapter pvwAdapter = new PVWAdapter(WorkPVWActivity.this, topicDBS);
                        mRecyclerView.setAdapter(pvwAdapter);
                        topicDBDao.deleteAll();
                    }
                });
                // The negative button has no action; the dialog just closes.
                builder.setNegativeButton("关闭", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                builder.show();
                break;
        }
    }

    /**
     * 校验是否超出
     */
    private boolean isBeyond() {
        String courseId = SPUtils.getString("courseId");
        if (courseId.equals("10")) {
            //填空
            int count = getTopicCount(101);
            if (count > MyApplication.song.getTiankong()) {
                ToastUtils.showShort("填空题超出" + (count - MyApplication.song.getTiankong()) + "题,请重新选择!");
                return true;
            }
            //连线
            int count1 = getTopicCount(102);
            if (count1 > MyApplication.song.getLianxian()) {
                ToastUtils.showShort("连线题超出" + (count1 - MyApplication.song.getLianxian()) + "题,请重新选择!");
                return true;
            }
            //拼诗
            int count2 = getTopicCount(103);
            if (count2 > MyApplication.song.getPinshi()) {
                ToastUtils.showShort("拼诗题超出" + (count2 - MyApplication.song.getPinshi()) + "题,请重新选择!");
                return true;
            }
            //选择
            int count3 = getTopicCount(104);
            if (count3 > MyApplication.song.getXuanze()) {
                ToastUtils.showShort("选择题超出" + (count3 - MyApplication.song.getXuanze()) + "题,请重新选择!");
                return true;
            }

            //判断
            int count4 = getTopicCount(105);
            if (count4 > MyApplication.song.getPanduan()) {
                ToastUtils.showShort("判断题超出" + (count4 - MyApplication.song.getPanduan()) + "题,请重新选择!");
                return true;
            }
            //诵读
            int count5 = getTopicCount(106);
            if (count5 > MyApplication.song.getLangsong()) {
                ToastUtils.showShort("诵读题超出" + (count5 - MyApplication.song.getLangsong()) + "题,请重新选择!");
                return true;
            }
            //视频
            int count6 = getTopicCount(107);
            if (count6 > MyApplication.song.getShiping()) {
                ToastUtils.showShort("视频题超出" + (count6 - MyApplication.song.getShiping()) + "题,请重新选择!");
                return true;
            }

        } else if (courseId.equals("11")) {
            int count = getTopicCount(112);
            if (count > MyApplication.xi.getLingmo()) {
                ToastUtils.showShort("临摹题超出" + (count - MyApplication.xi.getLingmo()) + "题,请重新选择!");
                return true;
            }

        } else if (courseId.equals("12")) {
            //口算
            int count = getTopicCount(121);
            if (count > MyApplication.lian.getKousuan()) {
                ToastUtils.showShort("口算题超出" + (count - MyApplication.lian.getKousuan()) + "题,请重新选择!");
                return true;
            }

            //计算
            int count1 = getTopicCount(122);
            if (count1 > MyApplication.lian.getJisuan()) {
                ToastUtils.showShort("计算题超出" + (count1 - MyApplication.lian.getJisuan()) + "题,请重新选择!");
                return true;
            }

            //填空
            int count2 = getTopicCount(123);
            if (count2 > MyApplication.lian.getTiankong()) {
                ToastUtils.showShort("填空题超出" + (count2 - MyApplication.lian.getTiankong()) + "题,请重新选择!");
                return true;
            }

            //选择
            int count3 = getTopicCount(124);
            if (count3 > MyApplication.lian.getXuanzhe()) {
                ToastUtils.showShort("选择题超出" + (count3 - MyApplication.lian.getXuanzhe()) + "题,请重新选择!");
                return true;
            }
        }
        return false;
    }

    /**
     * 获取题目数量
     *
     * @param kind 题目种类
     */
    public int getTopicCount(int kind) {
        int count = 0;
        for (int i = 0; i < topicDBS.size(); i++) {
            String topin = topicDBS.get(i).getTopin();
            TopicBean.DataBean dataBean = mGson.fromJson(topin, TopicBean.DataBean.class);
            if (dataBean.getKind() == kind) {
                count++;
            }
        }
        return count;
    }

}
