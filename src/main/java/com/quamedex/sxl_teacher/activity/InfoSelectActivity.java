/*
 * Shows one list of choices for the teacher-info form, with the kind of list picked by the "info"
 * intent extra. Three modes use fixed id/label pairs: "class", "term" and "office". "school"
 * fetches schools from the server, and "grade" shows the class list passed in by the caller with a
 * multi-select adapter. Each adapter gets the mode string, and these strings match the flags that
 * InformationActivity's EventBusTeacherInfo subscriber switches on. Back, and "accomplish" in
 * grade mode, only close the screen.
 */
package com.quamedex.sxl_teacher.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.quamedex.sxl_teacher.R;
import com.quamedex.sxl_teacher.adapter.InfoMultiSelectAdapter;
import com.quamedex.sxl_teacher.adapter.InfoSelectAdapter;
import com.quamedex.sxl_teacher.bean.EventBusTeacherInfo;
import com.quamedex.sxl_teacher.bean.QuerySchoolBean;
import com.quamedex.sxl_teacher.bean.TestBean;
import com.quamedex.sxl_teacher.util.RequestParams;
import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

public class InfoSelectActivity extends BaseActivity {

    /**
     * Filled by ButterKnife.bind in onCreate; null before that call.
     */
    @BindView(R.id.info_select_xrecyclerview)
    XRecyclerView mRecyclerView;
    @BindView(R.id.info_select_accomplish)
    TextView accomplish;
    @BindView(R.id.info_select_title)
    TextView infoSelectTitle;
    /**
     * Backing list for the fixed-choice modes, filled once in onCreate. It stays empty in the
     * "school" and "grade" modes, which hand other lists to their adapters.
     */
    private ArrayList<EventBusTeacherInfo> data = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_select);
        // Must follow setContentView, because binding looks the views up in the inflated layout.
        ButterKnife.bind(this);
        BarUtils.transparentStatusBar(this);
        // With the status bar made transparent, this margin keeps the top bar from drawing under
        // it.
        BarUtils.addMarginTopEqualStatusBarHeight(findViewById(R.id.info_select_top));
        BarUtils.setStatusBarLightMode(this, true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // Both paging and pull-to-refresh are off, so each list is built once and never reloaded
        // on this screen.
        mRecyclerView.setLoadingMoreEnabled(false);
        mRecyclerView.setPullRefreshEnabled(false);
        // Callers must send the "info" extra, because switching on a null String throws
        // NullPointerException. A value matching no case leaves the list without an adapter.
        String infoFlag = getIntent().getStringExtra("info");
        switch (infoFlag) {
            case "school":
                infoSelectTitle.setText("学校");
                // The adapter is set later, in loadData's response callback, so the list shows
                // nothing until the server answers.
                loadData();
                break;
            case "class":
                infoSelectTitle.setText("年级");
                // Each entry pairs a display label with the id string that goes back to the form.
                // For example, the fourth entry carries id "4".
                data.add(new EventBusTeacherInfo("一年级", "1"));
                data.add(new EventBusTeacherInfo("二年级", "2"));
                data.add(new EventBusTeacherInfo("三年级", "3"));
                data.add(new EventBusTeacherInfo("四年级", "4"));
                data.add(new EventBusTeacherInfo("五年级", "5"));
                data.add(new EventBusTeacherInfo("六年级", "6"));
                mRecyclerView.setAdapter(new InfoSelectAdapter(InfoSelectActivity.this, data, "class"));
                break;
            case "term":
                infoSelectTitle.setText("学期");
                data.add(new EventBusTeacherInfo("上学期", "1"));
                data.add(new EventBusTeacherInfo("下学期", "2"));
                mRecyclerView.setAdapter(new InfoSelectAdapter(InfoSelectActivity.this, data, "term"));
                break;
            case "grade":
                infoSelectTitle.setText("班级");
                // This is the class list that InformationActivity put under "list" for the chosen
                // school. The cast is unchecked, so a list of another element type would fail only
                // when the adapter reads it.
                List<QuerySchoolBean.DataBean.SchoolClassListBean.ClassListBean> classList = (List<QuerySchoolBean.DataBean.SchoolClassListBean.ClassListBean>) getIntent().getSerializableExtra("list");
                mRecyclerView.setAdapter(new InfoMultiSelectAdapter(InfoSelectActivity.this, classList, "grade"));
                // Only this multi-select mode shows the accomplish button, which lets the user
                // leave after ticking several classes.
                accomplish.setVisibility(View.VISIBLE);
                break;
            case "office":
                infoSelectTitle.setText("任职");
                data.add(new EventBusTeacherInfo("老师", "2"));
                data.add(new EventBusTeacherInfo("校领导", "4"));
                // The office ids are not sequential ("2", "4", "13" to "18"), so the id sent back
                // comes from this table and not from the row position.
                data.add(new EventBusTeacherInfo("班主任", "13"));
                data.add(new EventBusTeacherInfo("年级主任", "14"));
                data.add(new EventBusTeacherInfo("学科组长", "15"));
                data.add(new EventBusTeacherInfo("教研员", "16"));
                data.add(new EventBusTeacherInfo("校长", "17"));
                data.add(new EventBusTeacherInfo("区域管理员", "18"));
                mRecyclerView.setAdapter(new InfoSelectAdapter(InfoSelectActivity.this, data, "office"));
                break;
        }
    }

    /**
     * Posts an empty parameter object wrapped by RequestParams.SpliceParams under the method name
     * "querySchoolClass". It fills the list from the schoolClassList in the reply.
     */
    private void loadData() {
        JSONObject mHashMap = new JSONObject();
        OkHttpUtils
                .postString()
                .url("http://203.0.113.10:8801/funny/api/user")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(RequestParams.SpliceParams(mHashMap, "querySchoolClass"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // A transport failure only shows the exception text; the list stays empty.
                        ToastUtils.showShort(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        Gson gson = new Gson();
                        TestBean testBean = gson.fromJson(response, TestBean.class);
                        // Status is checked on a minimal TestBean first. "401" or "404" opens the
                        // login screen without finishing this one, and any other non-"200" status
                        // shows the server message.
                        if (testBean.getStatus().equals("401") || testBean.getStatus().equals("404")) {
                            startActivity(new Intent(InfoSelectActivity.this, LoginActivity.class));
                        } else {
                            if (!testBean.getStatus().equals("200")) {
                                ToastUtils.showLong(testBean.getMsg());
                            } else {
                                Gson gsonB = new Gson();
                                // The same response text is parsed a second time, now into the
                                // full QuerySchoolBean, only once the status is known to be "200".
                                QuerySchoolBean querySchoolBean = gsonB.fromJson(response, QuerySchoolBean.class);
                                List<QuerySchoolBean.DataBean.SchoolClassListBean> schoolClassList = querySchoolBean.getData().getSchoolClassList();
                                mRecyclerView.setAdapter(new InfoSelectAdapter(InfoSelectActivity.this, schoolClassList, "school"));
                            }
                        }

                    }
                });
    }

    @OnClick({R.id.info_select_back_icon, R.id.info_select_back_text, R.id.info_select_accomplish})
    public void onViewClicked(View view) {
        // All three ids just finish(). The screen itself sends no result back to the form.
        switch (view.getId()) {
            case R.id.info_select_back_icon:
            case R.id.info_select_back_text:
            case R.id.info_select_accomplish:
                finish();
                break;
        }
    }
}
