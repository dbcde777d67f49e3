/*
 * Shows homework submission statistics for one of the logged-in teacher's classes: totals and
 * rates in text views, a two-slice ring chart, and a list built from the response's list1.
 * Creating the view sets up the list and requests the teacher's classes. That response fills the
 * class spinner, selects the first class and calls loadData, and each later spinner pick calls
 * loadData again with the matching class id. loadData posts teacher, class and course ids, then
 * fills the texts, rebuilds the chart through initView and swaps in a new list adapter. Both
 * response handlers do nothing once the fragment's view is gone, and status 401 or 404 opens the
 * login screen.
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
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.quamedex.sxl_teacher.R;
import com.quamedex.sxl_teacher.activity.LoginActivity;
import com.quamedex.sxl_teacher.adapter.WorkAdapter;
import com.quamedex.sxl_teacher.adapter.WorkCommitAdapter;
import com.quamedex.sxl_teacher.bean.LoginBean;
import com.quamedex.sxl_teacher.bean.TeacherClassBean;
import com.quamedex.sxl_teacher.bean.TestBean;
import com.quamedex.sxl_teacher.bean.WorkCommitBean;
import com.quamedex.sxl_teacher.util.RequestParams;
import com.quamedex.sxl_teacher.util.SPUtils;
import com.quamedex.sxl_teacher.view.WrapContentLinearLayoutManager;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

import org.angmarch.views.NiceSpinner;

public class WorkFrament extends BaseFragment {

    @BindView(R.id.tv_publish)
    TextView tvPublish;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.tv_not_commit)
    TextView tvNotCommit;
    @BindView(R.id.tv_has_commit)
    TextView tvHasCommit;
    @BindView(R.id.fragment_work_pie)
    PieChart mPieChart;
    @BindView(R.id.statistics_and_work_class)
    NiceSpinner statisticsAndWorkClass;

    Unbinder unbinder;
    /**
     * Class id sent by loadData; set first from the first returned class, then from spinner
     * selections.
     */
    private int classId;
    /**
     * Spinner labels, index-aligned with classIdList so a spinner position maps straight to its
     * class id.
     */
    private List<String> classNameList;
    private List<Integer> classIdList;
    /**
     * Slice counts in the same order as name: index 0 is unsubmitted, index 1 is on-time
     * submitted.
     */
    private int[] number;
    private String[] name = {"未提交", "按时提交"};

    private XRecyclerView mRecyclerView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_work, container, false);
        // The class request starts here, before ButterKnife.bind, while its response handler uses
        // the bound spinner, so it relies on the reply arriving after bind has run.
        initRecy(view);

        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    private void initRecy(View view) {
        mRecyclerView = view.findViewById(R.id.fragment_work_xrecyclerview);
        WrapContentLinearLayoutManager layout = new WrapContentLinearLayoutManager(getActivity());
        layout.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layout);
        // Nested scrolling, paging and pull-to-refresh are all off, so the list only shows what
        // loadData hands it.
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setLoadingMoreEnabled(false);
        mRecyclerView.setPullRefreshEnabled(false);
        // Placeholder adapter until the first homework report arrives and loadData replaces it.
        mRecyclerView.setAdapter(new WorkAdapter());
        loadClassList();
    }


    AdapterView.OnItemSelectedListener onItemSelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // Position indexes classIdList, which lines up with the names attached to the spinner.
            classId = classIdList.get(position);
            loadData();
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    };

    /**
     * Redraws the pie from scratch on each report, so repeated class switches replace the old
     * slices rather than adding to them.
     */
    private void initView(WorkCommitBean.DataBean dataBean) {

        mPieChart.setDrawEntryLabels(false);
        // Slices show their share, e.g. 3 unsubmitted and 9 submitted display as 25% and 75%.
        mPieChart.setUsePercentValues(true);
        // A hole of 80 percent of the radius turns the pie into a thin ring.
        mPieChart.setHoleRadius(80f);
        mPieChart.setDrawHoleEnabled(true);
        mPieChart.setExtraOffsets(0, 0, 0, 0);

        mPieChart.setDrawCenterText(false);
        mPieChart.setRotationAngle(0);
        mPieChart.setRotationEnabled(true);
        mPieChart.setHighlightPerTapEnabled(false);

        Description description = new Description();
        description.setText("");
        mPieChart.setDescription(description);

        number = new int[]{dataBean.getUnsubmittedNumber(), dataBean.getSubmissionNumber()};

        List<PieEntry> list = new ArrayList<PieEntry>();
        // Pairs each label with the count at the same index; the color list below follows the same
        // order.
        for (int i = 0; i < name.length; i++) {
            list.add(new PieEntry(number[i], name[i]));
        }
        PieDataSet dataSet = new PieDataSet(list, "");
        ArrayList<Integer> mcolors = new ArrayList<>();
        mcolors.add(getResources().getColor(R.color.highest));
        mcolors.add(getResources().getColor(R.color.mean));
        dataSet.setColors(mcolors);
        mPieChart.getLegend().setEnabled(false);
        PieData data = new PieData(dataSet);
        mPieChart.setData(data);
        List<? extends IDataSet> dataSets = mPieChart.getData().getDataSets();

        for (IDataSet set : dataSets) {
            // Inverts each data set's value-drawing flag relative to whatever it was built with.
            set.setDrawValues(!set.isDrawValuesEnabled());
        }
        mPieChart.invalidate();
    }

    //班级列表
    private void loadClassList() {

        // Reads the stored user bean to get the teacher id, which is sent as a string.
        int int_userId = SPUtils.getBaseBean("user", LoginBean.DataBean.UserBean.class).getId();
        JSONObject object = new JSONObject();
        object.put("userId", int_userId + "");
        OkHttpUtils
                .postString()
                .url("http://203.0.113.10:8801/funny/api/teacherClass")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(RequestParams.SpliceParams(object, "getTeacherClassList"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showLong(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Skips the reply if the view was destroyed meanwhile, since the bound
                        // views would be null.
                        if (getView() == null) return;
                        Gson gson = new Gson();
                        // Parses only the status and message first; the full class bean is parsed
                        // once the status is 200.
                        TestBean testBean = gson.fromJson(response, TestBean.class);
                        if (testBean.getStatus().equals("401") || testBean.getStatus().equals("404")) {
                            startActivity(new Intent(getActivity(), LoginActivity.class));
                            return;
                        }
                        if (!testBean.getStatus().equals("200")) {
                            ToastUtils.showLong(testBean.getMsg());
                            return;
                        }
                        TeacherClassBean bean = gson.fromJson(response, TeacherClassBean.class);
                        if (bean.getStatus().equals("200")) {
                            List<TeacherClassBean.DataBean> beanData = bean.getData();
                            if (beanData == null || beanData.size() == 0) {
                                ToastUtils.showLong("暂无班级");
                                return;
                            }
                            // The first class becomes the default selection and its report is
                            // requested at once.
                            classId = bean.getData().get(0).getClassId();
                            loadData();
                            statisticsAndWorkClass.setText(bean.getData().get(0).getClassName());
                            // The listener is attached before classIdList is built, but it reads
                            // that list only when the user picks an item.
                            statisticsAndWorkClass.setOnItemSelectedListener(onItemSelectedListener);

                            classNameList = new ArrayList<>();
                            classIdList = new ArrayList<>();
                            for (int i = 0; i < bean.getData().size(); i++) {
                                classNameList.add(bean.getData().get(i).getClassName());
                                classIdList.add(bean.getData().get(i).getClassId());
                            }
                            statisticsAndWorkClass.attachDataSource(classNameList);
                        }
                    }
                });
    }

    private void loadData() {
        LoginBean.DataBean.UserBean userBean = SPUtils.getBaseBean("user", LoginBean.DataBean.UserBean.class);
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("teacherId", String.valueOf(userBean.getId()));
        jsonObject.put("classId", String.valueOf(classId));
        // Course id comes from stored preferences rather than from this fragment's state.
        jsonObject.put("courseId", SPUtils.getString("courseId"));
        OkHttpUtils.postString()
                .url("http://203.0.113.10:8801/funny/api/homework")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(RequestParams.SpliceParams(jsonObject, "homeReport"))
                .build()
                .execute(new StringCallback() {
                    // Request failures are silently ignored, leaving whatever was shown before.
                    public void onError(Call call, Exception e, int id) {
                    }

                    public void onResponse(String response, int id) {
                        if (getView() == null) return;
                        LogUtils.i(response);
                        Gson gson = new Gson();
                        TestBean bean = gson.fromJson(response, TestBean.class);
                        if (bean.getStatus().equals("401") || bean.getStatus().equals("404")) {
                            startActivity(new Intent(getActivity(), LoginActivity.class));
                            return;
                        }
                        if (!bean.getStatus().equals("200")) {
                            ToastUtils.showLong(bean.getMsg());
                            return;
                        }
                        WorkCommitBean btBean = gson.fromJson(response, WorkCommitBean.class);
                        final WorkCommitBean.DataBean data = btBean.getData();
                        // Total goes in as text; the submission rate is shown as the server
                        // formatted it.
                        tvPublish.setText("" + data.getTotal());
                        tvCommit.setText(data.getSubmissionRate());
                        if (String.valueOf(data.getTotal()) != null) {
                            // Rates come from getRate, e.g. 9 of 12 gives 75.0, shown as
                            // "(75.0%)".
                            tvHasCommit.setText("按时提交（" + getRate(data.getSubmissionNumber(), data.getTotal()) + "%）");
                            tvNotCommit.setText("未提交（" + getRate(data.getUnsubmittedNumber(), data.getTotal()) + "%）");
                        }

                        initView(data);
                        List<WorkCommitBean.DataBean.List1Bean> list1 = data.getList1();

                        WorkCommitAdapter adapterCommit = new WorkCommitAdapter(mActivity, list1);
                        // A new adapter is built per report, replacing the previous one and its
                        // list.
                        mRecyclerView.setAdapter(adapterCommit);
                    }
                });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; unbinding the same binding twice throws.
        unbinder.unbind();
    }

    /**
     * Converts to float before dividing so the integer counts do not truncate: 9 and 12 give 0.75
     * × 100 = 75.0. A total of 0 yields NaN or Infinity under float rules.
     */
    private float getRate(int num, int total) {
        return num / (total * 1.0f) * 100;
    }
}
