/*
 * Shows homework statistics for one of the signed-in teacher's classes. After binding, the
 * fragment fetches the teacher's classes, takes the first one, fills a class spinner and requests
 * that class's report. Picking another spinner entry requests the report again for that class.
 * Both requests handle replies the same way: the JSON is first read for its status and message,
 * 401 or 404 opens the login screen, any other non-200 value shows the message, and only 200 is
 * parsed into the full response type. The current class id lives in classId, which the class
 * loader, the spinner listener and loadData all share.
 */
package com.quamedex.sxl_teacher.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.quamedex.sxl_teacher.R;
import com.quamedex.sxl_teacher.activity.LoginActivity;
import com.quamedex.sxl_teacher.adapter.StatisticsAdapter;
import com.quamedex.sxl_teacher.bean.GetStatisticReport;
import com.quamedex.sxl_teacher.bean.LoginBean;
import com.quamedex.sxl_teacher.bean.TeacherClassBean;
import com.quamedex.sxl_teacher.bean.TestBean;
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

public class StatisticsFragment extends BaseFragment {


    @BindView(R.id.statistics_and_work_class)
    NiceSpinner statisticsAndWorkClass;
    @BindView(R.id.statistics_and_work_week)
    TextView statisticsAndWorkWeek;
    @BindView(R.id.statistics_and_work_song)
    TextView statisticsAndWorkSong;
    @BindView(R.id.statistics_and_work_xi)
    TextView statisticsAndWorkXi;
    @BindView(R.id.statistics_and_work_lian)
    TextView statisticsAndWorkLian;
    @BindView(R.id.fragment_statistics_xrecyclerview)
    XRecyclerView mRecyclerView;
    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView, which nulls the bound
     * view fields.
     */
    Unbinder unbinder;
    /**
     * clasName and clasId are parallel lists in the order the server returned the classes, so
     * index i in one matches index i in the other and the spinner position.
     */
    private ArrayList<String> clasName;
    private ArrayList<Integer> clasId;
    /**
     * Class whose report loadData requests. It is set from the first class on load and from the
     * spinner on each selection.
     */
    private int classId;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_statistics, container, false);
        // Binding has to come before initView, which uses mRecyclerView and starts the first
        // request.
        unbinder = ButterKnife.bind(this, view);
        initView(view);
        return view;
    }

    private void initView(View view) {

        WrapContentLinearLayoutManager linearLayoutManager3 = new WrapContentLinearLayoutManager(getActivity());
        linearLayoutManager3.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager3);
        // Nested scrolling, paging and pull-to-refresh are all turned off, so the list changes
        // only when loadData sets a new adapter.
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setLoadingMoreEnabled(false);
        mRecyclerView.setPullRefreshEnabled(false);
        loadClassList();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields. Callbacks that arrive later see getView() as null and
        // return early.
        unbinder.unbind();
    }

    private void loadClassList() {
        // Reads the stored user under the key "user". The request sends that user's id as a
        // string.
        LoginBean.DataBean.UserBean user = SPUtils.getBaseBean("user", LoginBean.DataBean.UserBean.class);
        int userId = user.getId();
        JSONObject paramsObject = new JSONObject();
        paramsObject.put("userId", userId + "");
        OkHttpUtils.postString()
                .url("http://203.0.113.10:8801/funny/api/teacherClass")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(RequestParams.SpliceParams(paramsObject, "getTeacherClassList"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showLong(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // A reply that arrives after the view is gone is ignored, because the
                        // bound views may already be null.
                        if (getView() == null) return;
                        Gson gson = new Gson();
                        // The body is parsed twice: first as TestBean for status and message,
                        // then, on 200 only, as TeacherClassBean.
                        TestBean testBean = gson.fromJson(response, TestBean.class);
                        if (testBean.getStatus().equals("401") || testBean.getStatus().equals("404")) {
                            startActivity(new Intent(getActivity(), LoginActivity.class));
                        } else {
                            if(!testBean.getStatus().equals("200")){
                                ToastUtils.showLong(testBean.getMsg());

                            }else {
                                TeacherClassBean bean = gson.fromJson(response, TeacherClassBean.class);
                                String status = bean.getStatus();
                                if (status.equals("200")) {
                                    List<TeacherClassBean.DataBean> data = bean.getData();
                                    // A null or empty class list shows a toast saying there are no
                                    // classes and stops there. classId, the spinner and the report
                                    // stay untouched.
                                    if (data==null||data.size()==0){
                                        ToastUtils.showLong("暂无班级");
                                    }else {
                                        // The first class's report is requested directly here,
                                        // before the spinner gets its listener and items.
                                        classId = data.get(0).getClassId();
                                        loadData();
                                        statisticsAndWorkClass.setText(data.get(0).getClassName());
                                        statisticsAndWorkClass.setOnItemSelectedListener(onItemSelectedListener);
                                        clasName = new ArrayList<>();
                                        clasId = new ArrayList<>();
                                        // Example: classes {7, "A"} and {9, "B"} give clasName
                                        // ["A","B"] and clasId [7,9]. Choosing spinner position 1
                                        // then sets classId to 9.
                                        for (int x = 0; x < data.size(); x++) {
                                            clasName.add(data.get(x).getClassName());
                                            clasId.add(data.get(x).getClassId());
                                        }
                                        statisticsAndWorkClass.attachDataSource(clasName);
                                    }
                                }
                            }


                        }

                    }
                });
    }


    /**
     * Uses the chosen spinner position directly as an index into clasId and reloads the report.
     * This relies on clasId having been filled, which happens before the spinner receives its
     * items.
     */
    AdapterView.OnItemSelectedListener onItemSelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
            classId = clasId.get(i);
            loadData();

        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {

        }
    };


    private void loadData() {
        JSONObject paramsObject = new JSONObject();
        // Sends the current classId as a string, so each selection changes what the next call asks
        // for.
        paramsObject.put("classId", classId + "");
        OkHttpUtils.postString()
                .url("http://203.0.113.10:8801/funny/api/homework")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(RequestParams.SpliceParams(paramsObject, "getStatisticReport"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showLong(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (getView() == null) return;
                        Gson gson = new Gson();
                        TestBean testBean = gson.fromJson(response, TestBean.class);
                        // Status handling matches loadClassList: 401 or 404 open login, and any
                        // other non-200 value shows the server message.
                        if (testBean.getStatus().equals("401") || testBean.getStatus().equals("404")) {
                            startActivity(new Intent(getActivity(), LoginActivity.class));
                        } else {
                            if(!testBean.getStatus().equals("200")){
                                ToastUtils.showLong(testBean.getMsg());
                            }else {
                                GetStatisticReport getStatisticReport = gson.fromJson(response, GetStatisticReport.class);
                                GetStatisticReport.DataBean data = getStatisticReport.getData();
                                // countList is read by position: entries 0, 1 and 2 fill the song,
                                // xi and lian counters, so it must hold at least three items.
                                List countList = data.getCountList();
                                int homeworkCount = data.getHomeworkCount();
                                List<GetStatisticReport.DataBean.StudentListBean> studentList = data.getStudentList();
                                statisticsAndWorkWeek.setText("近一周共布置" + homeworkCount + "次作业");
                                statisticsAndWorkSong.setText(countList.get(0) + "");
                                statisticsAndWorkXi.setText(countList.get(1) + "");
                                statisticsAndWorkLian.setText(countList.get(2) + "");
                                // A new adapter is built for each reply, which replaces the
                                // previous class's student list.
                                StatisticsAdapter statisticsAdapter = new StatisticsAdapter(getActivity(), studentList);
                                mRecyclerView.setAdapter(statisticsAdapter);
                            }

                        }
                    }
                });
    }

}
