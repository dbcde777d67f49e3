/*
 * Shows the marking report for one homework: a pie chart of the four grade bands, a bar chart
 * built from the answer-wrong list, submission counts and the max, min and average scores. A
 * sticky EventBus event carrying the homework and class ids triggers loadData, whose response
 * callback fills the text views, stores the counts and band sizes in fields, and then calls
 * initView to build both charts. initView reads the number array, so it must only run after the
 * response has set it. The counts, class id and homework id kept in fields are later passed on by
 * onClick when the submission details screen is opened.
 */
package com.quamedex.sxl_teacher.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.quamedex.sxl_teacher.R;
import com.quamedex.sxl_teacher.activity.ClassErrorActivity;
import com.quamedex.sxl_teacher.activity.LoginActivity;
import com.quamedex.sxl_teacher.activity.SubmittedAndUncommitted;
import com.quamedex.sxl_teacher.bean.EventBusReportAndRank;
import com.quamedex.sxl_teacher.bean.ReportBean;
import com.quamedex.sxl_teacher.bean.TestBean;
import com.quamedex.sxl_teacher.util.RequestParams;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Listens for clicks on the details link and, once a report has loaded, on the submission row.
 */
public class ReportFragment extends BaseFragment implements View.OnClickListener {

    private LinearLayout workDetails;
    /**
     * Text views for the four grade bands, the score statistics and the submitted/unsubmitted
     * count, all filled from the report response.
     */
    private TextView one,two,three,fout,max,min,average,reportCount;
    /**
     * Set by the two-argument constructor and overwritten by each accepted event, so the latest
     * event decides which homework onClick passes on.
     */
    String homeworkId;
    String date;
   private  PieChart mPieChart;
    private BarChart mBarChart;
    /**
     * Labels for the grade bands, in the same order as the values in number and the colours added
     * in initView.
     */
    private String[] name = new String[]{"优秀","良好", "及格", "不及格"};
    private int[] color = new int[]{R.color.full, R.color.highest,
            R.color.lowest, R.color.mean};
    private String classId;

    /**
     * Total and submitted student counts from the last successful response; they stay 0 until one
     * arrives.
     */
    private int studentNum;
    private int completeNum;

    public ReportFragment() {
    }
    /**
     * Passes the ids as constructor arguments rather than through a Bundle, which is why the lint
     * check is suppressed.
     */
    @SuppressLint("ValidFragment")
    public ReportFragment(String homeworkId, String date) {
        this.homeworkId = homeworkId;
        this.date = date;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registering before the views are looked up is harmless: a sticky event delivered here
        // only starts the request, and the views are touched later, in the response callback.
        EventBus.getDefault().register(this);
        View view = inflater.inflate(R.layout.fragment_report, container, false);
        mPieChart = view.findViewById(R.id.fragment_report_pie);
        mBarChart = view.findViewById(R.id.fragment_report_bar);
        TextView details = view.findViewById(R.id.fragment_report_details);
        workDetails = view.findViewById(R.id.fragment_report_work_details);
        TextView fragmentDate = view.findViewById(R.id.fragment_report_date);
        // The date passed to the constructor goes straight into the header text, so a fragment
        // built with the no-argument constructor shows "null" here.
        fragmentDate.setText("—· "+date+"日基础知识作业 ·—");
        details.setOnClickListener(this);
        // Setting the flags replaces the paint's existing ones, leaving only underline so the text
        // reads as a link.
        details.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        reportCount = view.findViewById(R.id.fragment_report_count);
        one = view.findViewById(R.id.fragment_report_one);
        two = view.findViewById(R.id.fragment_report_two);
        three = view.findViewById(R.id.fragment_report_three);
        fout = view.findViewById(R.id.fragment_report_four);
        max = view.findViewById(R.id.fragment_report_max);
        min = view.findViewById(R.id.fragment_report_min);
        average = view.findViewById(R.id.fragment_report_average);
        return view;
    }


    /**
     * 加载bar 以及Pie
     */

    private void initView(ReportBean.DataBean dataBean) {
        // Configures the pie first, then the bar chart; the pie slices come from the number field,
        // so this must run after loadData has filled it.
        mPieChart.setDrawEntryLabels(false);
        // Each slice is shown as a share of the four bands' total rather than as a raw count.
        mPieChart.setUsePercentValues(true);
        // A hole radius of 80 percent draws the pie as a thin ring.
        mPieChart.setHoleRadius(80);
        mPieChart.setDrawHoleEnabled(true);
        mPieChart.setExtraOffsets(0, 0, 0, 0);
        mPieChart.setDrawCenterText(false);
        mPieChart.setRotationAngle(0);
        mPieChart.setRotationEnabled(true);
        mPieChart.setHighlightPerTapEnabled(false);
        Description description = new Description();
        description.setText("");
        mPieChart.setDescription(description);
        List<PieEntry> list = new ArrayList<>();
        // Pairs number[i] with name[i], so the band values and labels must stay in the same order.
        for (int i = 0; i < name.length; i++) {
            list.add( new PieEntry(number[i], name[i]));
        }
        PieDataSet pieDataSet = new PieDataSet(list, "");
        // The colours are applied by index to the four slices, in band order.
        ArrayList<Integer> colors = new ArrayList<Integer>();
        colors.add(getResources().getColor(R.color.full));
        colors.add(getResources().getColor(R.color.highest));
        colors.add(getResources().getColor(R.color.lowest));
        colors.add(getResources().getColor(R.color.mean));
        pieDataSet.setColors(colors);
        mPieChart.getLegend().setEnabled(false);
        PieData data = new PieData(pieDataSet);
        mPieChart.setData(data);
                       //设值显示
        for (IDataSet<?> dataSet : mPieChart.getData().getDataSets()) {
            // Flips each data set's value-drawing flag from its current state rather than setting
            // a fixed value.
            dataSet.setDrawValues(!dataSet.isDrawValuesEnabled());
        }
        mPieChart.invalidate();

        // The bar chart shows one bar per item in the answer-wrong list, with the right axis
        // hidden.
        mBarChart.getDescription().setEnabled(false);
        mBarChart.setPinchZoom(false);
        mBarChart.setDrawGridBackground(false);
        mBarChart.setMaxVisibleValueCount(60);
        mBarChart.getAxisRight().setDrawLabels(false);
        mBarChart.getAxisRight().setDrawAxisLine(false);
        mBarChart.getAxisRight().setDrawGridLines(false);
        mBarChart.getXAxis().setDrawAxisLine(true);
        mBarChart.getXAxis().setDrawGridLines(true);
        mBarChart.getAxisLeft().setDrawAxisLine(false);
        mBarChart.getAxisRight().setDrawAxisLine(false);
        XAxis xAxis = mBarChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        // A granularity of 1 keeps x labels on whole bar indexes.
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(dataBean.getAnswerWrongList().size());
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Rounds the axis value to an integer label, so bar index 2 is labelled "2".
                return "" + Math.round(value);
            }
        });

        YAxis leftAxis = mBarChart.getAxisLeft();
        // One left-axis label per wrong-answer item; false lets the chart choose evenly spaced
        // values instead of forcing exact positions.
        leftAxis.setLabelCount(dataBean.getAnswerWrongList().size(), false);
        leftAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Truncates the y value to an integer, since the bars hold student counts.
                return (int) value + "";
            }
        });

        mBarChart.setDrawBarShadow(false);
        mBarChart.setDrawBorders(false);
        mBarChart.setHighlightPerTapEnabled(false);   // 关闭点击高亮
        mBarChart.animateY(1000);
        mBarChart.getLegend().setEnabled(false);
        ArrayList<BarEntry> values = new ArrayList<BarEntry>();
        for (int i = 0; i < dataBean.getAnswerWrongList().size(); i++) {
            // 柱状图数据
            ReportBean.DataBean.AnswerWrongListBean answerWrongListBean = dataBean.getAnswerWrongList().get(i);
            // x is the item's position in the list and y is that item's student count; for example
            // the third item with 5 students becomes the bar (2, 5).
            values.add(new BarEntry(i,answerWrongListBean.getStudentNum()));  // x轴 以及 对应的  y值
        }

        BarDataSet set1;
        set1 = new BarDataSet(values, "Data Set");
        set1.setColors(new int[]{getResources().getColor(R.color.lowest)});
        set1.setDrawValues(true);
        ArrayList<IBarDataSet> dataSets = new ArrayList<IBarDataSet>();
        dataSets.add(set1);
        BarData data1 = new BarData(dataSets);
        // Bars take 0.3 of each x unit, leaving gaps between neighbouring bars.
        data1.setBarWidth(0.3f); // 设置柱状图的宽度
        mBarChart.setData(data1);
        mBarChart.setFitBars(true);
    }

    /**
     * Student counts per grade band, in name order; assigned only after a 200 response.
     */
    private int[] number ;
    /**
     * EventBus获取homeWorkId
     * @param event
     */
    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusReportAndRank event){
        // Only events flagged "ReportFragment" are handled, so other listeners of the same event
        // type are ignored.
        if (event.getFlag().equals("ReportFragment")) {
            //请求当前作业的批阅情况
            loadData(event.getHomeworkId(),event.getClassId());
            // Kept for onClick, which forwards these ids to the submission details screen.
            classId = event.getClassId();
            this.homeworkId = event.getHomeworkId();
        }
    }
    /**
     * 请求批阅情况
     * @param homeworkId
     */
    private void loadData(String homeworkId,String classId) {
        // The request body holds the homework and class ids with an empty course id, and
        // RequestParams wraps it for the getHomeworkReport call.
        JSONObject object = new JSONObject();
        object.put("homeworkId",homeworkId);
        object.put("classId",classId);
        object.put("courseId", "");
        OkHttpUtils.postString().url("http://203.0.113.1:8801/funny/api/homework")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(RequestParams.SpliceParams(object,"getHomeworkReport")).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.showShort(e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                // Drops a response that arrives after the view has been destroyed, because the
                // views below would no longer be valid.
                if (getView() == null) return;
                Log.i("评测报告返回数据",response);
                Gson gson = new Gson();
                // The response is first read only for its status; it is parsed again as ReportBean
                // only when the status is 200.
                TestBean bean = gson.fromJson(response, TestBean.class);
                // Status 401 or 404 sends the user to the login screen.
                if (bean.getStatus().equals("401") || bean.getStatus().equals("404")) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    //如果请求成功

                    if (bean.getStatus().equals("200")) {
                        ReportBean reportBean = gson.fromJson(response, ReportBean.class);
                        ReportBean.DataBean dataBean = reportBean.getData();
                         studentNum = dataBean.getStudentNum();
                        completeNum = dataBean.getCompleteNum();
                        // For example, with studentNum 30 and completeNum 25 this shows
                        // "已交25人,未交5人".
                        reportCount.setText("已交"+completeNum+"人,未交"+(studentNum-completeNum)+"人");
                        // The submission row becomes clickable only now, so onClick never forwards
                        // counts before they have loaded.
                        workDetails.setOnClickListener(ReportFragment.this);
                        number = new int[]{dataBean.getOneLevel(),dataBean.getTwoLevel(),dataBean.getThreeLevel(),dataBean.getFourLevel()};

                        // Percentages keep at most two decimals: a band of 7 out of 30 students
                        // gives 7/30*100 = 23.333…, shown as "23.33%".
                        NumberFormat numberFormat = NumberFormat.getInstance();
                        numberFormat.setMaximumFractionDigits(2);
                        // An empty band is written as a fixed 0% without dividing.
                        if (dataBean.getOneLevel() == 0){
                            one.setText("优秀 ( ＞90分:0% )");
                        } else {
                            one.setText("优秀 ( ＞90分:"+numberFormat.format(((float) dataBean.getOneLevel() / (float) studentNum) * 100f)+"% )");
                        }
                        if (dataBean.getTwoLevel() == 0) {
                            two.setText("良好 ( ＞80分:0% )");
                        }else {
                            two.setText("良好 ( ＞80分:"+numberFormat.format(((float) dataBean.getTwoLevel() / (float) studentNum) * 100f)+"% )");
                        }
                        if (dataBean.getThreeLevel() == 0) {
                            three.setText("及格 ( ＞60分:0% )");
                        } else {
                            three.setText("及格 ( ＞60分:"+numberFormat.format(((float) dataBean.getThreeLevel() / (float) studentNum) * 100f)+"% )");
                        }
                        if (dataBean.getFourLevel() == 0) {
                            fout.setText("不及格 ( ＜60分:0% )");
                        } else {
                            fout.setText("不及格 ( ＜60分:"+numberFormat.format(((float) dataBean.getFourLevel() / (float) studentNum) * 100f)+"% )");
                        }
                        // Runs after number has been assigned above, which initView needs for the
                        // pie slices.
                        initView(dataBean);
                        average.setText(""+dataBean.getAverageScore());
                        min.setText(""+dataBean.getMinScore());
                        max.setText(""+dataBean.getMaxScore());

                    } else {
                        ToastUtils.showLong(bean.getMsg());
                    }
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onCreateView, so events stop arriving once the views are
        // gone.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        // The details link opens the error list; the submission row opens the
        // submitted/unsubmitted screen with the loaded counts and ids.
        switch (v.getId()) {
            case R.id.fragment_report_details://查看批阅详情
                startActivity(new Intent(getActivity(), ClassErrorActivity.class));
                break;
            case R.id.fragment_report_work_details://提交
                Intent intent = new Intent(getActivity(), SubmittedAndUncommitted.class);
                intent.putExtra("studentNum",studentNum);
                intent.putExtra("completeNum",completeNum);
                intent.putExtra("homeworkId",homeworkId);
                intent.putExtra("classId",classId);
                startActivity(intent);
                break;
        }
    }
}
