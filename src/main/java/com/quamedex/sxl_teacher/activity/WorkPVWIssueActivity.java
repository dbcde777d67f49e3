/*
 * Shows the topic list of a homework whose details arrive as JSON in the launching intent's data
 * extra, and publishes that homework on request. onCreate parses the extra into PubBean, keeps the
 * homework id and binds the topic list to a PubAdapter. The publish button posts the id to the
 * homework API and reads the status string of the reply. Status "401" or "404" opens
 * LoginActivity, any other non-"200" status shows the server message, and "200" closes both this
 * screen and the AssignActivity instance held in AssignActivity.activity.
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
import com.quamedex.sxl_teacher.adapter.PubAdapter;
import com.quamedex.sxl_teacher.bean.PubBean;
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

public class WorkPVWIssueActivity extends BaseActivity {
    @BindView(R.id.pvm_issue_recyclerview)
    XRecyclerView mRecyclerView;
    /**
     * Taken from the parsed extra in onCreate and sent as workId when publishing.
     */
    private int homeworkId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_pvw_issue);
        ButterKnife.bind(this);

        BarUtils.transparentStatusBar(this);
        BarUtils.addMarginTopEqualStatusBarHeight(findViewById(R.id.pvm_issue_top));
        BarUtils.setStatusBarLightMode(this, true);
        //获取传入的数据
        String data = getIntent().getStringExtra("data");
        // The extra must hold PubBean JSON with a data object; the list is built entirely from it,
        // and no request is made to show it.
        PubBean dataBean = new Gson().fromJson(data, PubBean.class);
        //获取作业id
        homeworkId = dataBean.getData().getHomeworkId();
        List<PubBean.DataBean.TopicListBean> topicList = dataBean.getData().getTopicList();

        //显示数据
        WrapContentLinearLayoutManager manager = new WrapContentLinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setLoadingMoreEnabled(false);
        mRecyclerView.setPullRefreshEnabled(false);
        PubAdapter adapter = new PubAdapter(this, topicList);
        mRecyclerView.setAdapter(adapter);

    }


    @OnClick({R.id.pvw_issue_back_icon, R.id.pvm_issue_go, R.id.pvw_issue_back_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.pvw_issue_back_icon:
                finish();
                break;
            case R.id.pvw_issue_back_text:
                finish();
                break;
            //发布作业
            case R.id.pvm_issue_go:
                JSONObject jsonObject = new JSONObject();
                // The id is sent as a string, so homeworkId 42 becomes "42". The result of
                // RequestParams.SpliceParams for this object and the operation name
                // putInHomeworkAutoPaper is posted as the JSON body.
                jsonObject.put("workId", homeworkId + "");
                OkHttpUtils.postString().url("http://203.0.113.10:8801/funny/api/homework")
                  .mediaType(MediaType.parse("application/json; charset=utf-8"))
                  .content(RequestParams.SpliceParams(jsonObject, "putInHomeworkAutoPaper")).build()
                  .execute(new StringCallback() {
                      @Override
                      public void onError(Call call, Exception e, int id) {
                          // Transport failures only show the exception text; the screen stays open
                          // so the user can press publish again.
                          ToastUtils.showShort(e.toString());
                      }

                      @Override
                      public void onResponse(String response, int id) {
                          TestBean bean = new Gson().fromJson(response, TestBean.class);
                          //状态为401或404时重新登录
                          if (bean.getStatus().equals("401") || bean.getStatus().equals("404")) {
                              startActivity(new Intent(WorkPVWIssueActivity.this, LoginActivity.class));
                              return;
                          }
                          //请求失败
                          if (!bean.getStatus().equals("200")) {
                              ToastUtils.showLong(bean.getMsg());
                              return;
                          }
                          ToastUtils.showShort("发布成功");
                          //发布成功，本页面和选择界面都关闭
                          finish();
                          // Relies on AssignActivity.activity still referring to the selection
                          // screen, so that both screens close after a successful publish.
                          AssignActivity.activity.finish();
                      }
                  });
                break;
        }
    }

}
