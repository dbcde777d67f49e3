/*
 * Drives a teacher's home screen. Once the view is lazily loaded, it fetches banner images and the
 * teacher's class list. The first class becomes current, and its score distribution fills a ring
 * chart and four count labels. Each resume refreshes a badge with today's homework count. Tapping
 * the class row opens a picker; a pick changes classId and fetches the distribution again. Every
 * request posts JSON built by RequestParams.SpliceParams with a method name. Each callback first
 * returns if the view is gone, then checks the status envelope, where 401 or 404 opens the login
 * screen.
 */
package com.quamedex.sxl_teacher.fragment;

import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.addapp.pickers.common.LineConfig;
import cn.addapp.pickers.listeners.OnItemPickListener;
import cn.addapp.pickers.listeners.OnSingleWheelListener;
import cn.addapp.pickers.picker.SinglePicker;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.quamedex.sxl_teacher.R;
import com.quamedex.sxl_teacher.activity.AssignActivity;
import com.quamedex.sxl_teacher.activity.ClassErrorActivity;
import com.quamedex.sxl_teacher.activity.CoachDataActivity;
import com.quamedex.sxl_teacher.activity.InteractionActivity;
import com.quamedex.sxl_teacher.activity.LoginActivity;
import com.quamedex.sxl_teacher.activity.MessageActivity;
import com.quamedex.sxl_teacher.activity.PocketClassActivity;
import com.quamedex.sxl_teacher.activity.StatisticsAndWorkActivity;
import com.quamedex.sxl_teacher.activity.WorkAnalyseActivity;
import com.quamedex.sxl_teacher.bean.BroadcastBean;
import com.quamedex.sxl_teacher.bean.Distribution;
import com.quamedex.sxl_teacher.bean.LoginBean;
import com.quamedex.sxl_teacher.bean.TeacherClassBean;
import com.quamedex.sxl_teacher.bean.TestBean;
import com.quamedex.sxl_teacher.bean.WorkListBean;
import com.quamedex.sxl_teacher.util.GlideImageLoader;
import com.quamedex.sxl_teacher.util.RequestParams;
import com.quamedex.sxl_teacher.util.SPUtils;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import com.google.gson.Gson;
import com.youth.banner.Banner;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * Fields marked with BindView are assigned when ButterKnife binds in onCreateView and set back to
 * null when unbinder is released in onDestroyView; the other fields hold class and chart state
 * shared by the request callbacks and the class picker.
 */
public class MainFragment extends BaseFragment {


    @BindView(R.id.banner_main)
    Banner bannerMain;
    @BindView(R.id.tv_homework_num)
    TextView tvHomeworkNum;
    @BindView(R.id.pieChart)
    PieChart pieChart;
    @BindView(R.id.ll_class)
    LinearLayout llClass;
    /**
     * Kept so onDestroyView can clear the bindings that onCreateView created.
     */
    Unbinder unbinder;
    @BindView(R.id.tv_class_choose)
    TextView tvClassChoose;
    @BindView(R.id.tv_excellent)
    TextView tvExcellent;
    @BindView(R.id.tv_good)
    TextView tvGood;
    @BindView(R.id.tv_qualified)
    TextView tvQualified;
    @BindView(R.id.tv_unqualified)
    TextView tvUnqualified;
    /**
     * Exists only while the view does: it is created in onCreateView and released in
     * onDestroyView.
     */
    private SoundPool mSoundPool;
    private List<TeacherClassBean.DataBean> classList;
    /**
     * Parallel to classIdList: entry i of both lists comes from the same class, which lets the
     * picker's index be looked up in classIdList.
     */
    private List<String> classNameList = new ArrayList<>();
    private List<Integer> classIdList = new ArrayList<>();
    /**
     * Class whose distribution is shown; set to the first class when the list loads and replaced
     * by the picker.
     */
    private int classId;
    /**
     * Grade labels; chart entries, counts and slice colors all follow this order, from best to
     * worst.
     */
    private String[] name = new String[]{"优秀", "良好", "及格", "不及格"};
    /**
     * Grade counts, rebuilt on each chart draw in the same order as name.
     */
    private int[] number;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main, container, false);
        BarUtils.transparentStatusBar(getActivity());
        BarUtils.addMarginTopEqualStatusBarHeight(view.findViewById(R.id.fragment_main_top));
        BarUtils.setStatusBarLightMode(getActivity(), true);
        unbinder = ButterKnife.bind(this, view);
        mSoundPool = new SoundPool(3, AudioManager.STREAM_SYSTEM, 0);//最多同时播放3个音频，这里根据需求
        // This is the only sample loaded into the pool, and onViewClicked plays it by sample ID 1.
        mSoundPool.load(getActivity(), R.raw.click, 1);
        return view;
    }

    @Override
    protected void lazyLoadAfter(View view) {
        super.lazyLoadAfter(view);
        initView();
        getClassList();

    }

    /**
     * Fetches the logged-in teacher's classes, makes the first one current, requests its
     * distribution and refills the picker lists.
     */
    private void getClassList() {
        // The user object saved in preferences supplies the id, which is the only field sent.
        LoginBean.DataBean.UserBean userBean = SPUtils.getBaseBean("user", LoginBean.DataBean.UserBean.class);
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("userId", userBean.getId());
        OkHttpUtils.postString()
                .url("http://203.0.113.10:8801/funny/api/teacherClass")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(RequestParams.SpliceParams(jsonObject, "getTeacherClassList"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // A response can arrive after onDestroyView has cleared the bound views;
                        // returning here keeps the callback from using those null fields.
                        if (getView() == null) return;
                        Gson gson = new Gson();
                        // Parses once into the shared envelope to read status and message, and
                        // only parses into the full class type after the status is 200.
                        TestBean testBean = gson.fromJson(response, TestBean.class);
                        if (testBean.getStatus().equals("401") || testBean.getStatus().equals("404")) {
                            startActivity(new Intent(mActivity, LoginActivity.class));
                            return;
                        }
                        if (!testBean.getStatus().equals("200")) {
                            ToastUtils.showLong(testBean.getMsg());
                            return;
                        }
                        TeacherClassBean teacherClassBean = gson.fromJson(response, TeacherClassBean.class);
                        if (teacherClassBean.getStatus().equals("200")) {
                            classList = teacherClassBean.getData();
                            // With no classes, a toast is shown and the picker lists and classId
                            // keep their previous values.
                            if (classList == null||classList.size()==0) {
                                ToastUtils.showLong("暂无班级");
                                return;
                            }
                            // The distribution request is asynchronous, so issuing it before the
                            // lists are filled does not affect what the lists contain.
                            classId = classList.get(0).getClassId();
                            getScoreDistribution();
                            // Clearing before refilling keeps the lists from collecting duplicates
                            // if the class list is loaded again.
                            classNameList.clear();
                            classIdList.clear();
                            tvClassChoose.setText(classList.get(0).getClassName());
                            for (int i = 0; i < classList.size(); i++) {
                                classNameList.add(classList.get(i).getClassName());
                                classIdList.add(classList.get(i).getClassId());
                            }
                        }

                    }
                });
    }

    /**
     * Draws the four grade counts as a thin ring with no slice labels, legend or description,
     * because the text views below the chart carry the counts.
     */
    private void initPieChart(Distribution.DataBean data) {
        pieChart.setDrawEntryLabels(false);
        // Slices show their share of the total: counts 5, 10, 3 and 2 sum to 20 and appear as 25%,
        // 50%, 15% and 10%.
        pieChart.setUsePercentValues(true);//使用百分比
        // The hole takes 80 percent of the radius, which leaves a ring instead of a solid pie.
        pieChart.setHoleRadius(80f);//设置中间空心部分区域半径

        pieChart.setDrawHoleEnabled(true);//设置中间是否为空，设置为false中间将呈现实心

        pieChart.setExtraOffsets(0f, 0f, 0f, 0f);//饼状图总体的偏移量


        pieChart.setDrawCenterText(false);//设置中间是否有文本


        pieChart.setRotationAngle(0);//设置饼图旋转角度
        pieChart.setRotationEnabled(true);//是否可以旋转
        pieChart.setHighlightPerTapEnabled(false);//点击时是否放大


        Description description = new Description();
        // An empty description text keeps the chart's default description from showing.
        description.setText("");
        pieChart.setDescription(description);


        // Built from the response on every call, so the chart always reflects the latest class
        // picked.
        number = new int[]{data.getExcellent(), data.getGood(), data.getQualified(), data.getUnqualified()};
        //设置数据
        ArrayList<PieEntry> values = new ArrayList<>();

        for (int i = 0; i < name.length; i++) {
            // Entry i pairs count number[i] with label name[i], so the two arrays must stay the
            // same length and order.
            values.add(new PieEntry(number[i], name[i]));
        }

        PieDataSet dataSet = new PieDataSet(values, "");


        // The data set applies colors by position, so slice i takes color i; this list has to
        // follow the same order as name.
        ArrayList<Integer> colors = new ArrayList<>();//设置饼图中的颜色
        colors.add(getResources().getColor(R.color.full));
        colors.add(getResources().getColor(R.color.highest));
        colors.add(getResources().getColor(R.color.lowest));
        colors.add(getResources().getColor(R.color.mean));

        dataSet.setColors(colors);

        Legend legend = pieChart.getLegend();  //设置比例图标签
        legend.setEnabled(false);

        PieData data1 = new PieData(dataSet);
        pieChart.setData(data1);

        // Each data set's draw-values flag is flipped from its current setting rather than set to
        // a fixed value.
        List<IPieDataSet> dataSets = pieChart.getData().getDataSets();
        for (IDataSet<?> set : dataSets) {
            set.setDrawValues(!set.isDrawValuesEnabled());
        }
        // Redraws the chart so the new data appears immediately.
        pieChart.invalidate();

    }

    /**
     * Requests the grade distribution for classId and the course stored in preferences; on status
     * 200 it redraws the chart and the four count labels. Called from getClassList and after a
     * pick in showTDialog.
     */
    private void getScoreDistribution() {
        LoginBean.DataBean.UserBean userBean = SPUtils.getBaseBean("user", LoginBean.DataBean.UserBean.class);

        JSONObject jsonObject = new JSONObject();
        // classId and teacherId are sent as strings, unlike the numeric userId sent by the other
        // requests.
        jsonObject.put("classId", String.valueOf(classId));
        jsonObject.put("teacherId", String.valueOf(userBean.getId()));
        jsonObject.put("courseId", SPUtils.getString("courseId"));
        OkHttpUtils.postString()
                .url("http://203.0.113.10:8801/funny/api/homework")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(RequestParams.SpliceParams(jsonObject, "scoreDistribution"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (getView() == null) return;
                        LogUtils.i(response);
                        Gson gson = new Gson();
                        Distribution distribution = gson.fromJson(response, Distribution.class);
                        // For any other status, the previous chart and labels stay as they were.
                        if (distribution.getStatus().equals("200")) {
                            Distribution.DataBean data = distribution.getData();
                            initPieChart(data);
                            // Each label combines the score range with its count; for example, 5
                            // excellent students give the excellent label with 5 people in the
                            // 90–100 range.
                            tvExcellent.setText("优秀（90-100分："+data.getExcellent()+"人）");
                            tvGood.setText("良好（75-89分："+data.getGood()+"人）");
                            tvQualified.setText("及格（60-74分："+data.getQualified()+"人）");
                            tvUnqualified.setText("不及格（<60分："+data.getUnqualified()+"人）");
                        }
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        initHomeworkNum();
    }

    /**
     * Counts the teacher's homework starting from the beginning of today and shows that number as
     * a badge.
     */
    private void initHomeworkNum() {
        LoginBean.DataBean.UserBean userBean = SPUtils.getBaseBean("user", LoginBean.DataBean.UserBean.class);
        long time = System.currentTimeMillis();
        // The pattern letters take the date and "00:00:00" passes through as literal text, so
        // startTime is today's date at midnight in local time.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd 00:00:00");
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("teacherId", userBean.getId());
        jsonObject.put("startTime", TimeUtils.millis2String(time, sdf));
        OkHttpUtils.postString()
                .url("http://203.0.113.10:8801/funny/api/homework")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(RequestParams.SpliceParams(jsonObject, "queryHomeworkList"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        if (getView() == null) return;
                        LogUtils.i(response);
                        // Anything thrown while parsing, for example a response with no data list,
                        // is caught and printed instead of crashing the fragment.
                        try {
                            Gson gson = new Gson();
                            TestBean testBean = gson.fromJson(response, TestBean.class);
                            if (testBean.getStatus().equals("401") || testBean.getStatus().equals("404")) {
                                startActivity(new Intent(getActivity(), LoginActivity.class));
                                return;
                            }
                            if (!testBean.getStatus().equals("200")) {
                                ToastUtils.showLong(testBean.getMsg());
                                return;
                            }
                            WorkListBean workListBean = gson.fromJson(response, WorkListBean.class);
                            int size = workListBean.getData().size();
                            // With 3 items the badge shows "3"; with 0 it becomes INVISIBLE, which
                            // hides it but keeps its layout space.
                            if (size > 0) {
                                tvHomeworkNum.setVisibility(View.VISIBLE);
                                tvHomeworkNum.setText(size + "");
                            } else {
                                tvHomeworkNum.setVisibility(View.INVISIBLE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }
                });
    }

    private void initChart() {
    }

    /**
     * 初始化banner
     */
    private void initView() {
        // Sends a type value of 2; on success it sets up the loader, image list and 3-second
        // rotation, then starts the banner.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("type", 2);
        OkHttpUtils.postString()
                .url("http://203.0.113.10:8801/funny/api/broadcastImages")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(RequestParams.SpliceParams(jsonObject,"queryBroadcastImages"))
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onResponse(String response, int id) {
                        if (getView() == null) return;
                        Gson gson = new Gson();
                        TestBean testBean = gson.fromJson(response, TestBean.class);
                        if (testBean.getStatus().equals("401") || testBean.getStatus().equals("404")) {
                            startActivity(new Intent(getActivity(), LoginActivity.class));
                            return;
                        }
                        if (!testBean.getStatus().equals("200")) {
                            ToastUtils.showLong(testBean.getMsg());
                            return;
                        }
                        BroadcastBean broadcastBean = gson.fromJson(response, BroadcastBean.class);
                        List<BroadcastBean.DataBean> broadcastBeanData = broadcastBean.getData();
                        bannerMain.setImageLoader(new GlideImageLoader());
                        bannerMain.setIndicatorGravity(6);
                        List<String> images = new ArrayList<>();
                        for (int i = 0; i < broadcastBeanData.size(); i++) {
                            // Each image path is relative, so the server base path is added in
                            // front before the image loader receives it.
                            images.add("http://203.0.113.10:8801/funny/" + broadcastBeanData.get(i).getImagePath());
                        }
                        bannerMain.setImages(images);
                        bannerMain.setDelayTime(3000);
                        // Called only after the loader, images and delay have been set, so
                        // rotation starts with the full setup.
                        bannerMain.start();


                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }
                });

    }

    /**
     * Releases the sound pool and unbinds the views; after this the bound fields are null, which
     * is why every callback checks getView first.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mSoundPool.release();
        unbinder.unbind();
    }

    @OnClick({R.id.statistics_layout, R.id.analysis_layout, R.id.class_error_layout, R.id.fragment_main_interaction, R.id.fragment_main_notice, R.id.assign_layout, R.id.fragment_main_pocket, R.id.ll_class, R.id.check_layout})
    public void onViewClicked(View view) {
        // The click sound plays unless the "sound" preference has been set to false; it defaults
        // to true.
        if (SPUtils.getBoolean("sound", true))
            mSoundPool.play(1, 1, 1, 0, 0, 1);

        // Each tapped view opens its own screen, except ll_class, which opens the class picker.
        switch (view.getId()) {
            case R.id.ll_class:
                showTDialog();
                break;
            case R.id.fragment_main_notice:
                startToActivity(MessageActivity.class);
                break;
            case R.id.assign_layout:
                startToActivity(AssignActivity.class);
                break;
            case R.id.fragment_main_pocket:
                startToActivity(PocketClassActivity.class);
                break;
            case R.id.fragment_main_interaction:
                startToActivity(InteractionActivity.class);
                break;
            case R.id.class_error_layout:
                startToActivity(ClassErrorActivity.class);
                break;
            case R.id.statistics_layout:
                startToActivity(StatisticsAndWorkActivity.class);
                break;
            case R.id.analysis_layout:
                startToActivity(WorkAnalyseActivity.class);
                break;
            case R.id.check_layout:
                startToActivity(CoachDataActivity.class);
                break;
            default:
                break;

        }
    }

    /**
     * Shows a wheel of class names. Both lists stay empty until a class-list response with classes
     * has been handled.
     */
    private void showTDialog() {
        SinglePicker picker = new SinglePicker<>(mActivity, classNameList);
        picker.setCanLoop(false);//禁用循环
        picker.setLineVisible(true);//显示横线
        picker.setTextSize(16);
        picker.setWheelModeEnable(false);
        picker.setWeightEnable(true);
        picker.setWeightWidth(1);
        picker.setSelectedTextColor(0xFF000000);//前两位表示透明度
        picker.setUnSelectedTextColor(0xFF888888);
        LineConfig config = new LineConfig();
        config.setColor(0xFF000000);//线颜色
        config.setAlpha(140);//线透明度
        picker.setLineConfig(config);
        // Scrolling the wheel does nothing; only a confirmed pick changes the class.
        picker.setOnSingleWheelListener(new OnSingleWheelListener() {
            @Override
            public void onWheeled(int index, String item) {

            }
        });
        picker.setOnItemPickListener(new OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int index, String item) {

                tvClassChoose.setText(item);
                // The picker index works as a classIdList index because both lists were filled in
                // the same loop; a new distribution for that class is fetched next.
                classId = classIdList.get(index);
                getScoreDistribution();

            }
        });
        picker.show();

    }


}
