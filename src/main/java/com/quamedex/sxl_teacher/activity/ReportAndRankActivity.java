/*
 * Shows a homework's report and its class ranking as two fragments stacked in one frame. Two
 * checkable tabs switch between them by showing one and hiding the other. At start it asks the
 * server for the teacher's classes and fills the class spinner with them. It then posts
 * EventBusReportAndRank events naming each fragment, first for the first class and again whenever
 * the spinner selection changes. The stored login user must already be in SPUtils under "user",
 * because onCreate reads its id before the request.
 */
package com.quamedex.sxl_teacher.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.FragmentUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.quamedex.sxl_teacher.R;
import com.quamedex.sxl_teacher.bean.EventBusReportAndRank;
import com.quamedex.sxl_teacher.bean.LoginBean;
import com.quamedex.sxl_teacher.bean.TeacherClassBean;
import com.quamedex.sxl_teacher.bean.TestBean;
import com.quamedex.sxl_teacher.fragment.RankFrament;
import com.quamedex.sxl_teacher.fragment.ReportFragment;
import com.quamedex.sxl_teacher.util.RequestParams;
import com.quamedex.sxl_teacher.util.SPUtils;
import com.quamedex.sxl_teacher.view.CheckableTextView;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

import org.angmarch.views.NiceSpinner;
import org.greenrobot.eventbus.EventBus;

public class ReportAndRankActivity extends BaseActivity {
    @BindView(R.id.report_and_rank_report)
    CheckableTextView reportAndRankReport;
    @BindView(R.id.report_and_rank_rank)
    CheckableTextView reportAndRankRank;
    @BindView(R.id.report_and_rank_frame)
    FrameLayout reportAndRankFrame;
    @BindView(R.id.report_and_rank_class)
    NiceSpinner reportAndRankClass;
    /**
     * Index 0 holds the report fragment and index 1 the rank fragment. onViewClicked and the
     * initial show/hide depend on this order.
     */
    private Fragment[] mFragments = new Fragment[2];
    private String homeworkId;
    private List<TeacherClassBean.DataBean> classList;
    private int userId;
    /**
     * clasName and clasId are parallel lists, so spinner position i names clasName.get(i) and maps
     * to clasId.get(i).
     */
    private ArrayList<String> clasName;
    private ArrayList<Integer> clasId;
    /**
     * Id of the class whose data the fragments are currently told to show.
     */
    private int classId;


    @SuppressLint("ResourceAsColor")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_and_rank);
        setContentView(R.layout.activity_report_and_rank);
        ButterKnife.bind(this);
        BarUtils.transparentStatusBar(this);
        BarUtils.addMarginTopEqualStatusBarHeight(findViewById(R.id.report_and_rank_top));
        BarUtils.setStatusBarLightMode(this, true);
        reportAndRankClass.setBackgroundResource(R.drawable.textview_round_border);

        Intent intent = getIntent();
        homeworkId = intent.getStringExtra("homeworkId");
        String date = intent.getStringExtra("date");
        // On a fresh start both fragments are added to the same frame and would overlap. The
        // show/hide transaction below leaves only the report fragment visible.
        if (savedInstanceState == null) {
            mFragments[0] = new ReportFragment(homeworkId, date);
            mFragments[1] = new RankFrament(homeworkId);
            getSupportFragmentManager().beginTransaction().add(R.id.report_and_rank_frame, mFragments[0]).commit();
            getSupportFragmentManager().beginTransaction().add(R.id.report_and_rank_frame, mFragments[1]).commit();
        } else {
            // Recreated: the system has restored both fragments, in the order they were added.
            mFragments[0] = getSupportFragmentManager().getFragments().get(0);
            mFragments[1] = getSupportFragmentManager().getFragments().get(1);
        }
        // Runs for both fresh and restored starts, so the Report tab is always selected after
        // onCreate, whatever tab was active before recreation.
        getSupportFragmentManager().beginTransaction().show(mFragments[0]).hide(mFragments[1]).commit();
        reportAndRankReport.setChecked(true);
        reportAndRankReport.setTextColor(getResources().getColor(R.color.white));
        reportAndRankRank.setTextColor(getResources().getColor(R.color.primary));

        // getId is called on the stored bean directly, so a stored user is required here.
        LoginBean.DataBean.UserBean baseBean = SPUtils.getBaseBean("user", LoginBean.DataBean.UserBean.class);
        userId = baseBean.getId();
        // The request is asynchronous. The fragments receive no class id until the response
        // arrives.
        loadList();


    }

    /**
     * Fetches the teacher's classes, picks the first one as the default, and fills the spinner.
     */
    private void loadList() {
        JSONObject params1 = new JSONObject();
        params1.put("userId", userId + "");
        OkHttpUtils.postString()
                .url("http://203.0.113.10:8801/funny/api/teacherClass")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(RequestParams.SpliceParams(params1, "getTeacherClassList"))
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showLong(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Gson gson = new Gson();
                        // The response is parsed once as TestBean only to read the status. It is
                        // parsed a second time as TeacherClassBean only on "200". For example,
                        // "200" loads the classes, "401" opens the login screen, and "500" shows
                        // the server message.
                        TestBean testBean = gson.fromJson(response, TestBean.class);
                        // 401/404: session no longer valid, return to login
                        if (testBean.getStatus().equals("401") || testBean.getStatus().equals("404")) {
                            startActivity(new Intent(ReportAndRankActivity.this, LoginActivity.class));
                            return;
                        }

                        if (testBean.getStatus().equals("200")) {
                            TeacherClassBean teacherClassBean = gson.fromJson(response, TeacherClassBean.class);
                            if (teacherClassBean.getStatus().equals("200")) {
                                classList = teacherClassBean.getData();
                                // With no classes a toast is shown and no event is posted. The
                                // fragments then get no class id, and the spinner stays without
                                // data and without a listener.
                                if (classList == null || classList.size() == 0) {
                                    ToastUtils.showLong("暂无班级");
                                    return;
                                }
                                // Both events carry the same homework and class ids. The third
                                // argument names the fragment each event is meant for.
                                classId = classList.get(0).getClassId();
                                EventBus.getDefault().post(new EventBusReportAndRank(homeworkId, classId + "", "ReportFragment"));
                                EventBus.getDefault().post(new EventBusReportAndRank(homeworkId, classId + "", "RankFrament"));
                                reportAndRankClass.setText(classList.get(0).getClassName());
                                reportAndRankClass.setOnItemSelectedListener(onItemSelectedListener);
                                clasName = new ArrayList<>();
                                clasId = new ArrayList<>();
                                // Both lists are built in the same order as classList. This keeps
                                // spinner positions and class ids aligned for onItemSelected.
                                for (int i = 0; i < classList.size(); i++) {
                                    clasName.add(classList.get(i).getClassName());
                                    clasId.add(classList.get(i).getClassId());
                                }
                                reportAndRankClass.attachDataSource(clasName);
                                return;
                            }

                            // A top-level "200" whose full parse does not report "200" ends here
                            // with no message.
                            return;
                        }

                        // Any status other than 401, 404 or 200 shows the server's message.
                        ToastUtils.showLong(testBean.getMsg());
                    }

                });
    }

    /**
     * Re-sends both fragment events for the class at the selected spinner position.
     */
    AdapterView.OnItemSelectedListener onItemSelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // position indexes clasId, which was filled in spinner order. For example, choosing
            // the second name sends classList.get(1).getClassId().
            classId = clasId.get(position);
            EventBus.getDefault().post(new EventBusReportAndRank(homeworkId, classId + "", "ReportFragment"));
            EventBus.getDefault().post(new EventBusReportAndRank(homeworkId, classId + "", "RankFrament"));

        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };


    @SuppressLint("ResourceAsColor")
    @OnClick({R.id.report_and_rank_back_icon, R.id.report_and_rank_back_text, R.id.report_and_rank_report, R.id.report_and_rank_rank
    , R.id.report_and_rank_class})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.report_and_rank_back_icon:
                finish();
                break;
            case R.id.report_and_rank_back_text:
                finish();
                break;
            case R.id.report_and_rank_report:
                // Uses show/hide instead of replace, so both fragments and their loaded data stay
                // alive across tab switches.
                getSupportFragmentManager().beginTransaction().show(mFragments[0]).hide(mFragments[1]).commit();
                reportAndRankReport.setChecked(true);
                // Checked state and text colours are set as a pair so that exactly one tab appears
                // selected.
                reportAndRankRank.setChecked(false);
                reportAndRankReport.setTextColor(getResources().getColor(R.color.white));
                reportAndRankRank.setTextColor(getResources().getColor(R.color.primary));
                break;
            case R.id.report_and_rank_rank:
                getSupportFragmentManager().beginTransaction().show(mFragments[1]).hide(mFragments[0]).commit();
                reportAndRankRank.setChecked(true);
                reportAndRankReport.setChecked(false);
                reportAndRankReport.setTextColor(getResources().getColor(R.color.primary));
                reportAndRankRank.setTextColor(getResources().getColor(R.color.white));
                break;
            // Clicking the spinner itself does nothing here. Class changes arrive through
            // onItemSelectedListener.
            case R.id.report_and_rank_class:
                break;

        }
    }

}
