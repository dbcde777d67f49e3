/*
 * Shows a teacher's wrong-question book for one class as a paged, pull-to-refresh list, with a
 * side drawer for filtering. onCreate sets up the spinners and the recycler, then loadClassData
 * fetches the teacher's classes, picks the first one and calls loadData in first mode before
 * filling the class spinner. After that, picking a class, pulling to refresh, loading more and
 * confirming the filter drawer all go through loadData, passing a mode constant that decides
 * whether the list is replaced or appended. The fields timeType, kind, classId and page feed every
 * request, while allData and wrongBookAdpater hold what is on screen. The question-type labels and
 * codes depend on the stored courseId.
 */
package com.quamedex.sxl_teacher.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.quamedex.sxl_teacher.R;
import com.quamedex.sxl_teacher.adapter.WrongBookAdpater;
import com.quamedex.sxl_teacher.bean.LoginBean;
import com.quamedex.sxl_teacher.bean.TeacherClassBean;
import com.quamedex.sxl_teacher.bean.TestBean;
import com.quamedex.sxl_teacher.bean.WrongBookBean;
import com.quamedex.sxl_teacher.util.RequestParams;
import com.quamedex.sxl_teacher.util.SPUtils;
import com.quamedex.sxl_teacher.view.MyRadioGroup;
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

/**
 * The annotated view fields get their values from ButterKnife.bind in onCreate, and the binder
 * sets them back to null on unbind. Any code that touches them must run between those two points.
 */
public class ClassErrorActivity extends BaseActivity {


    @BindView(R.id.class_error_time_rank)
    NiceSpinner ErrorRank;
    @BindView(R.id.clas_error_class)
    NiceSpinner ErrorClass;
    @BindView(R.id.class_error_top)
    DrawerLayout classErrorTop;
    @BindView(R.id.side_filtrate_time)
    MyRadioGroup side_time;
    @BindView(R.id.side_filtrate_error)
    MyRadioGroup side_error;
    @BindView(R.id.side_filtrate_type)
    MyRadioGroup side_type;
    @BindView(R.id.class_error_filtrate_show)
    TextView show;
    @BindView(R.id.class_error_xrecyclerview)
    XRecyclerView mRecyclerView;
    /**
     * rb1 to rb6 are the question-type radio buttons. onCreate sets their text and visibility from
     * courseId, so that the button at position i lines up with type[i] and type_id[i].
     */
    @BindView(R.id.rb_1)
    RadioButton rb1;
    @BindView(R.id.rb_2)
    RadioButton rb2;
    @BindView(R.id.rb_3)
    RadioButton rb3;
    @BindView(R.id.rb_4)
    RadioButton rb4;
    @BindView(R.id.rb_5)
    RadioButton rb5;
    @BindView(R.id.rb_6)
    RadioButton rb6;
    /**
     * Holds the summary labels for the time group. filtrateData uses the position of the checked
     * radio button in side_time to index both this array and time_id, so both must follow the
     * order of the buttons in the layout.
     */
    private String[] time = {
            "所有时间",
            "近一个月",
            "近三个月",
            "本学期",
            "上学期"};
    /**
     * Holds the codes sent as timeType, in the same order as time. For example, the first button
     * (all time) sends "5" and the third sends "2".
     */
    private String[] time_id = {
            "5",
            "1",
            "2",
            "3",
            "4"
    };
    /**
     * Holds the labels for the error-rate group, indexed by the position of the checked radio
     * button in side_error. filtrateData adds the label to the summary text.
     */
    private String[] error = {
            "＜5",
            "5~10",
            "10~20", "20~50",
            "50~100",
            "＞100"
    };
    private String[] error_id = {
            "", "", "", "", "", ""
    };
    /**
     * type and type_id are set only by the courseId switch in onCreate. For a courseId outside
     * "10", "11" and "12" they stay null.
     */
    private String[] type;
    private String[] type_id;
    /**
     * Holds the chosen filter labels for the summary. It is cleared and rebuilt on each filter
     * confirm.
     */
    private ArrayList<String> FiltrateList = new ArrayList<>();
    private WrongBookAdpater wrongBookAdpater;
    /**
     * Sent unchanged as roleType in every list request.
     */
    private String roleType = "2";
    /**
     * timeType and kind are reset to "" in filtrateData and are then set only from a checked radio
     * button.
     */
    private String timeType = "";//	时间类型代号
    private String kind = "";//	错题类型代号
    /**
     * First set from the first class in the loaded list, then updated by the class spinner.
     */
    private int classId;//	班级ID
    /**
     * One-based page. It is reset to 1 on class change and on pull-refresh, and incremented before
     * each load-more request; loadFailed takes it back when that request fails.
     */
    private int page = 1;
    /**
     * The page size passed to SpliceParams alongside page.
     */
    private int rows = 10;
    /**
     * These are the request modes for loadData. first and refresh both replace the list with a new
     * adapter, refresh also ends the pull header, and loading appends to allData.
     */
    private final int first = 0;
    private final int refresh = 1;
    private final int loading = 2;
    /**
     * clasName and clasId are parallel lists built from the same response, so spinner position i
     * names the class whose ID is clasId.get(i). Both stay null until the class list arrives.
     */
    private ArrayList<String> clasName;
    private ArrayList<Integer> clasId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_error);
        // Must run before any annotated field is used below; until it runs those fields are null.
        ButterKnife.bind(this);
        BarUtils.transparentStatusBar(this);
        // The status bar is made transparent on the line above, so the top layout is pushed down
        // by the bar's height to keep its content from being drawn under it.
        BarUtils.addMarginTopEqualStatusBarHeight(findViewById(R.id.class_error_top));
        BarUtils.setStatusBarLightMode(this, true);
        //设置spinner的背景
        ErrorRank.setBackgroundResource(R.drawable.textview_round_border);
        ErrorClass.setBackgroundResource(R.drawable.textview_round_border);
        //设置spinner监听事件
        ErrorRank.setOnItemSelectedListener(onItemSelectedListenerRank);
        ErrorClass.setOnItemSelectedListener(onItemSelectedListenerClass);
        //使rank的文字位置在右部
        ErrorRank.setGravity(Gravity.RIGHT);

        //初始化spinnerRank
        ArrayList<String> clas_rank = new ArrayList<>();
        clas_rank.add("时间排序");
        clas_rank.add("错误率");
        // The sort spinner only receives its two labels; onItemSelectedListenerRank takes no
        // action on a choice.
        ErrorRank.attachDataSource(clas_rank);

        // The class response sets classId and starts the first list load, so the list stays empty
        // until it arrives.
        loadClassData();//获取班级列表

        //recyclerview的一系列设置
        WrapContentLinearLayoutManager manager = new WrapContentLinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setLoadingMoreEnabled(true);
        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.setLoadingMoreProgressStyle(4);
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        // Both callbacks wait 500 ms on a Handler created on the UI thread before sending the
        // request, so page is changed on that thread.
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Refresh always restarts from page one, whatever load-more has reached.
                        page = 1;
                        loadData(refresh, page);
                    }
                }, 500);

            }

            @Override
            public void onLoadMore() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page++;
                        loadData(loading, page);
                    }
                }, 500);

            }
        });
        // Picks the question-type labels and codes for the stored course. INVISIBLE keeps the
        // unused buttons' space in the layout, and an unmatched courseId leaves both the arrays
        // and the buttons untouched.
        String courseId = SPUtils.getString("courseId");
        switch (courseId) {
            case "10":
                // The two arrays are parallel: checking the fourth button (index 3) sends kind
                // "104" and adds the label "选择" to the summary.
                type = new String[]{"填空", "连线", "拼诗", "选择", "判断", "朗读"};
                type_id = new String[]{"101", "102", "103", "104", "105", "106"};
                rb1.setVisibility(View.VISIBLE);
                rb2.setVisibility(View.VISIBLE);
                rb3.setVisibility(View.VISIBLE);
                rb4.setVisibility(View.VISIBLE);
                rb5.setVisibility(View.VISIBLE);
                rb6.setVisibility(View.VISIBLE);
                rb1.setText("填空");
                rb2.setText("连线");
                rb3.setText("拼诗");
                rb4.setText("选择");
                rb5.setText("判断");
                rb6.setText("朗读");

                break;
            case "11":
                type = new String[]{"临摹"};
                type_id = new String[]{"112"};
                rb1.setVisibility(View.VISIBLE);
                rb2.setVisibility(View.INVISIBLE);
                rb3.setVisibility(View.INVISIBLE);
                rb4.setVisibility(View.INVISIBLE);
                rb5.setVisibility(View.INVISIBLE);
                rb6.setVisibility(View.INVISIBLE);
                rb1.setText("临摹");
                break;
            case "12":
                type = new String[]{"口算", "计算", "填空", "选择"};
                type_id = new String[]{"121", "122", "123", "124"};
                rb1.setVisibility(View.VISIBLE);
                rb2.setVisibility(View.VISIBLE);
                rb3.setVisibility(View.VISIBLE);
                rb4.setVisibility(View.VISIBLE);
                rb5.setVisibility(View.INVISIBLE);
                rb6.setVisibility(View.INVISIBLE);
                rb1.setText("口算");
                rb2.setText("计算");
                rb3.setText("填空");
                rb4.setText("选择");
                break;
        }
    }

    /**
     * 班级列表spinner的监听
     */
    AdapterView.OnItemSelectedListener onItemSelectedListenerClass = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
            // Relies on clasId being filled in loadClassData before the spinner receives its data.
            classId = clasId.get(i);
            page = 1;
            loadData(first, page);
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {

        }
    };

    /**
     * 时间排序spinner的监听
     */
    AdapterView.OnItemSelectedListener onItemSelectedListenerRank = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {

        }
    };
    /**
     * The list the adapter is built from. Load-more appends to it and then calls
     * notifyDataSetChanged on that adapter, while first and refresh swap in a new list and a new
     * adapter.
     */
    List<WrongBookBean.DataBean> allData = new ArrayList<>();

    /**
     * Sends the filters and class as JSON, wrapped by SpliceParams with the method name, page and
     * rows. The int parameter type hides the String[] field type inside this method, and the
     * callbacks compare it with first, refresh and loading.
     */
    private void loadData(final int type, int page) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("roleType", roleType);
        jsonObject.put("timeType", timeType);
        jsonObject.put("kind", kind);
        jsonObject.put("classId", classId + "");
        OkHttpUtils.postString()
                .url("http://203.0.113.1:8801/funny/api/answerWrongBook")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(RequestParams.SpliceParams(jsonObject, "getAnswerWrongBookList", page, rows))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShort(e.toString());
                        // Ends whichever loader this request started; on load-more it also takes
                        // page back by one.
                        loadFailed(type);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Gson gson = new Gson();
                        TestBean testBean = gson.fromJson(response, TestBean.class);
                        // A 401 or 404 status opens the login screen. This branch leaves the
                        // refresh header and load-more footer as they are.
                        if (testBean.getStatus().equals("401") || testBean.getStatus().equals("404")) {
                            startActivity(new Intent(ClassErrorActivity.this, LoginActivity.class));
                        } else {
                            switch (testBean.getStatus()) {
                                case "200":
                                    WrongBookBean wrongBookBean = gson.fromJson(response, WrongBookBean.class);
                                    // Turned back on for every successful response, because an
                                    // earlier empty page turns load-more off.
                                    mRecyclerView.setLoadingMoreEnabled(true);
                                    if (type == first) {
                                        allData = wrongBookBean.getData();
                                        wrongBookAdpater = new WrongBookAdpater(ClassErrorActivity.this, allData);
                                        mRecyclerView.setAdapter(wrongBookAdpater);
                                    } else if (type == refresh) {
                                        allData = wrongBookBean.getData();
                                        wrongBookAdpater = new WrongBookAdpater(ClassErrorActivity.this, allData);
                                        mRecyclerView.setAdapter(wrongBookAdpater);
                                        mRecyclerView.refreshComplete();
                                    } else if (type == loading) {
                                        // An empty page means no more rows. Load-more stays off
                                        // until the next successful response turns it on again,
                                        // and page is not taken back.
                                        if (wrongBookBean.getData().size() == 0) {
                                            ToastUtils.showLong("没有更多数据了");
                                            mRecyclerView.loadMoreComplete();
                                            mRecyclerView.setLoadingMoreEnabled(false);
                                            return;
                                        } else {
                                            allData.addAll(wrongBookBean.getData());
                                            wrongBookAdpater.notifyDataSetChanged();
                                            mRecyclerView.loadMoreComplete();
                                        }
                                    }
                                    break;
                                // Any status other than 200, 401 or 404 shows the server message
                                // and is treated as a failed load.
                                default:
                                    ToastUtils.showLong(testBean.getMsg());
                                    loadFailed(type);
                                    break;
                            }
                        }
                    }
                });
    }

    /**
     * Ends the pull header or load-more footer of a request that failed. A failed load-more also
     * takes back the page it advanced, so the next load-more asks for that page again.
     */
    private void loadFailed(int type) {
        // A first load has no header or footer to end, so only refresh and loading need cleanup.
        if (type == refresh) {
            mRecyclerView.refreshComplete();
        } else if (type == loading) {
            page--;
            mRecyclerView.loadMoreComplete();
        }
    }

    /**
     * Reads the saved user, posts its ID to fetch the teacher's classes, and turns the reply into
     * the spinner entries and the first list load.
     */
    private void loadClassData() {
        LoginBean.DataBean.UserBean userBean = SPUtils.getBaseBean("user", LoginBean.DataBean.UserBean.class);
        //获取userid的值
        int userId = userBean.getId();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("userId", userId);
        OkHttpUtils.postString()
                .url("http://203.0.113.1:8801/funny/api/teacherClass")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(RequestParams.SpliceParams(jsonObject, "getTeacherClassList"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showLong(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Gson gson = new Gson();
                        TestBean testBean = gson.fromJson(response, TestBean.class);
                        // Handles the status in the same way as loadData: 401 and 404 open login
                        // and any other non-200 status shows its message.
                        if (testBean.getStatus().equals("401") || testBean.getStatus().equals("404")) {
                            startActivity(new Intent(ClassErrorActivity.this, LoginActivity.class));
                        } else {
                            switch (testBean.getStatus()) {
                                case "200":
                                    TeacherClassBean teacherClassBean = gson.fromJson(response, TeacherClassBean.class);
                                    if (teacherClassBean.getStatus().equals("200")) {
                                        List<TeacherClassBean.DataBean> dataBeanList = teacherClassBean.getData();
                                        // With no classes, classId keeps its previous value (0 on
                                        // first open), no list request is made, and the class
                                        // spinner gets no data.
                                        if (dataBeanList == null || dataBeanList.size() == 0) {
                                            ToastUtils.showLong("暂无班级");
                                        } else {
                                            // Loads the first class before the spinner is filled,
                                            // using the page field, which is 1 when the screen
                                            // opens.
                                            classId = dataBeanList.get(0).getClassId();
                                            loadData(first, page);//默认显示第一个列表内容
                                            clasName = new ArrayList<>();
                                            clasId = new ArrayList<>();
                                            for (int i = 0; i < dataBeanList.size(); i++) {
                                                clasName.add(dataBeanList.get(i).getClassName());
                                                clasId.add(dataBeanList.get(i).getClassId());
                                            }
                                            ErrorClass.attachDataSource(clasName);
                                        }
                                    }
                                    break;
                                default:
                                    ToastUtils.showLong(testBean.getMsg());
                                    break;
                            }
                        }
                    }
                });
    }

    /**
     * 递归调用的方法
     *
     * @param v 获取的最高父级的布局控件
     * @return 里面所有RadioButton控件的list集合
     */
    private List<RadioButton> getAllChildViews(View v) {
        List<View> allChildren = new ArrayList<View>();
        if (v instanceof ViewGroup) {
            ViewGroup vp = (ViewGroup) v;
            for (int i = 0; i < vp.getChildCount(); i++) {
                View child = vp.getChildAt(i);
                allChildren.add(child);
                allChildren.addAll(getAllChildViews(child));
            }
        }
        List<RadioButton> radioButtonList = new ArrayList<>();
        for (int m = 0; m < allChildren.size(); m++) {
            View view = allChildren.get(m);
            if (view instanceof RadioButton) {
                radioButtonList.add((RadioButton) view);
            }
        }
        return radioButtonList;
    }


    /**
     * 页面的点击事件
     *
     * @param view 被点击的控件
     */
    @OnClick({R.id.clas_error_back_icon, R.id.clas_error_back_text, R.id.class_error_filtrate_iv
            , R.id.class_error_filtrate_tv, R.id.side_filtrate_reset, R.id.side_filtrate_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //退出当前页面
            case R.id.clas_error_back_icon:
                finish();
                break;
            //退出当前页面
            case R.id.clas_error_back_text:
                finish();
                break;
            //打开筛选界面
            case R.id.class_error_filtrate_iv:
                classErrorTop.openDrawer(Gravity.LEFT);
                break;
            case R.id.class_error_filtrate_tv:
                classErrorTop.openDrawer(Gravity.LEFT);
                break;
            // Closes the drawer first, then reads the checked buttons and reloads.
            case R.id.side_filtrate_confirm:
                classErrorTop.closeDrawer(Gravity.LEFT);
                filtrateData();
                break;
            case R.id.side_filtrate_reset:
                // Only clears the checks; the list and the summary change on the next confirm.
                clearStatus();
                break;
        }
    }

    /**
     * 重置状态
     */
    private void clearStatus() {
        side_time.check(0);
        side_error.check(0);
        side_type.check(0);
    }

    /**
     * 获取筛选的数据
     */
    private void filtrateData() {
        FiltrateList.clear();
        // Resetting first means a group with nothing checked sends "" instead of its previous
        // code.
        timeType = "";
        kind = "";
        //时间
        List<RadioButton> timeRadios = getAllChildViews(side_time);
        // Position i counts every RadioButton in the group in layout order, whether or not it is
        // visible.
        for (int i = 0; i < timeRadios.size(); i++) {
            if (timeRadios.get(i).isChecked()) {
                FiltrateList.add(time[i]);
                timeType = time_id[i];
                break;
            }
        }
        //错误率
        List<RadioButton> errorRadioButton = getAllChildViews(side_error);
        for (int i = 0; i < errorRadioButton.size(); i++) {
            if (errorRadioButton.get(i).isChecked()) {
                FiltrateList.add(error[i]);
                break;
            }
        }
        //题型
        List<RadioButton> typeRadios = getAllChildViews(side_type);
        for (int i = 0; i < typeRadios.size(); i++) {
            if (typeRadios.get(i).isChecked()) {
                FiltrateList.add(type[i]);
                kind = type_id[i];
                break;
            }
        }
        String listString = "";
        // Joins the labels with commas and no trailing comma. For example, ["近一个月", "5~10"]
        // becomes "近一个月,5~10".
        for (int m = 0; m < FiltrateList.size(); m++) {
            //如果是最后一个就不要","了
            if (m == FiltrateList.size() - 1) {
                listString = listString + FiltrateList.get(m);
            } else {
                listString = listString + FiltrateList.get(m) + ",";

            }
        }
        show.setText(listString);
        //执行完便开始刷新界面，执行请求网络请求的新操作
        loadData(first, 1);
        mRecyclerView.refresh();
    }

}
