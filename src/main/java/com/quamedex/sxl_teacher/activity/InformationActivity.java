/*
 * Collects a teacher's office, school, grade, term, classes and course, then submits them to the
 * server. Each row opens InfoSelectActivity in one mode, and picks come back as sticky
 * EventBusTeacherInfo events. The subscriber uses each event's flag to set one label and one id
 * field. The course id comes from a local radio group instead. On submit, setData checks that all
 * six ids are set, posts them, and on success shows the login screen and closes this one.
 */
package com.quamedex.sxl_teacher.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.quamedex.sxl_teacher.R;
import com.quamedex.sxl_teacher.bean.EventBusTeacherInfo;
import com.quamedex.sxl_teacher.bean.QuerySchoolBean;
import com.quamedex.sxl_teacher.bean.SchoolGradeClassBean;
import com.quamedex.sxl_teacher.bean.TestBean;
import com.quamedex.sxl_teacher.util.RequestParams;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.Serializable;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InformationActivity extends BaseActivity {


    /**
     * Bound by ButterKnife.bind in onCreate; null before it.
     */
    @BindView(R.id.info_school_tv)
    TextView infoSchoolTv;
    @BindView(R.id.info_class_tv)
    TextView infoClassTv;
    @BindView(R.id.info_term_tv)
    TextView infoTermTv;
    @BindView(R.id.info_grade_tv)
    TextView infoGradeTv;
    @BindView(R.id.info_song)
    RadioButton infoSong;
    @BindView(R.id.info_lian)
    RadioButton infoLian;
    @BindView(R.id.info_xi)
    RadioButton infoXi;
    @BindView(R.id.info_rg)
    RadioGroup infoRg;
    //学校ID
    private String schoolId = "";
    //年级ID
    private String grade = "";
    //学期ID
    private String semeter = "";
    //班级ID
    private String classIdArr = "";
    //课程ID
    private String courseIdArr = "";
    //任职类型ID
    private String roleType = "";
    //所选学校的班级集合
    private List<QuerySchoolBean.DataBean.SchoolClassListBean.ClassListBean> list;
    /**
     * Bound like the fields above, though declared after the id fields.
     */
    @BindView(R.id.info_office_tv)
    TextView infoOfficeTv;

    /**
     * Becomes true once a "school" event arrives. It gates the class picker, which needs that
     * school's class list.
     */
    private Boolean schoolFlag = false;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);
        ButterKnife.bind(this);
        // Registers the sticky subscriber. With sticky = true, registration also delivers the most
        // recent EventBusTeacherInfo already posted as sticky, because EventBus keeps one sticky
        // event per type.
        EventBus.getDefault().register(this);
        BarUtils.transparentStatusBar(this);
        BarUtils.addMarginTopEqualStatusBarHeight(findViewById(R.id.info_top));
        BarUtils.setStatusBarLightMode(this, true);
        // Maps each radio button to the course id string sent as courseIdArr. If no button is ever
        // checked, the value stays "" and submit refuses.
        infoRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.info_song:
                        courseIdArr = "10";
                        break;
                    case R.id.info_lian:
                        courseIdArr = "12";
                        break;
                    case R.id.info_xi:
                        courseIdArr = "11";
                        break;
                }
            }
        });
    }



    /**
     * One handler serves all eight clickable ids. Every picker row starts InfoSelectActivity with
     * the matching "info" mode, and the mode string later returns as the event flag.
     */
    @OnClick({R.id.info_back_icon, R.id.info_back_text, R.id.info_office, R.id.info_school, R.id.info_class, R.id.info_term, R.id.info_grade, R.id.info_accomplish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.info_back_icon:
            case R.id.info_back_text:
                finish();
                break;
            case R.id.info_office:
                startActivity(new Intent(InformationActivity.this, InfoSelectActivity.class).putExtra("info", "office"));
                break;
            case R.id.info_school:
                startActivity(new Intent(InformationActivity.this, InfoSelectActivity.class).putExtra("info", "school"));
                break;
            case R.id.info_class:
                startActivity(new Intent(InformationActivity.this, InfoSelectActivity.class).putExtra("info", "class"));
                break;
            case R.id.info_term:
                startActivity(new Intent(InformationActivity.this, InfoSelectActivity.class).putExtra("info", "term"));
                break;
            case R.id.info_grade:
                // Without a chosen school there is no class list to pass, so the picker is not
                // opened.
                if (!schoolFlag) {
                    ToastUtils.showShort("请选择学校");
                } else {
                    // Any earlier class choice is cleared before reopening the picker, so a stale
                    // selection is not submitted if the user backs out.
                    infoGradeTv.setText("");
                    classIdArr = "";
                    Intent intent = new Intent(InformationActivity.this, InfoSelectActivity.class);
                    intent.putExtra("info", "grade");
                    // Passes the chosen school's classes to the picker. The list must be
                    // Serializable at runtime for this cast to work.
                    intent.putExtra("list", (Serializable) list);
                    startActivity(intent);
                }
                break;
            case R.id.info_accomplish:
                setData();
                break;
        }
    }


    /**
     * Checks the fields in a fixed order: office, school, grade, term, classes, course. It shows a
     * toast for the first empty one and sends nothing. For example, with everything chosen except
     * a course, only the course toast appears.
     */
    private void setData() {
        JSONObject mHashMap = new JSONObject();
        if (roleType.equals("")) {
            ToastUtils.showShort("请选择任职");
            return;
        }
        if (schoolId.equals("")) {
            ToastUtils.showShort("请选择学校");
            return;
        }
        if (grade.equals("")) {
            ToastUtils.showShort("请选择年级");
            return;
        }
        if (semeter.equals("")) {
            ToastUtils.showShort("请选择学期");
            return;
        }
        if (classIdArr.equals("")) {
            ToastUtils.showShort("请选择班级");
            return;
        }
        if (courseIdArr.equals("")) {
            ToastUtils.showShort("请选择学科");
            return;
        }
        // The keys here are the names the "setSchoolGradeClass" call is sent with, so they must
        // not be renamed.
        mHashMap.put("roleType", roleType);
        mHashMap.put("schoolId", schoolId);
        mHashMap.put("grade", grade);
        mHashMap.put("semeter", semeter);
        mHashMap.put("classIdArr", classIdArr);
        mHashMap.put("courseIdArr", courseIdArr);
        OkHttpUtils
                .postString()
                .url("http://203.0.113.10:8801/funny/api/user")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(RequestParams.SpliceParams(mHashMap, "setSchoolGradeClass"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        ToastUtils.showShort(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        Gson gson = new Gson();
                        TestBean testBean = gson.fromJson(response, TestBean.class);
                        // "401" or "404" opens login and leaves this screen open. Any other
                        // non-"200" status shows the server's message, and the form keeps its
                        // values for another try.
                        if (testBean.getStatus().equals("401") || testBean.getStatus().equals("404")) {
                            startActivity(new Intent(InformationActivity.this, LoginActivity.class));
                        } else {
                            if (!testBean.getStatus().equals("200")) {
                                ToastUtils.showLong(testBean.getMsg());
                            } else {
                                Gson gsonb = new Gson();
                                SchoolGradeClassBean schoolGradeClassBean = gsonb.fromJson(response, SchoolGradeClassBean.class);
                                // On success it shows the server message, opens the login screen
                                // and closes this form.
                                ToastUtils.showShort(testBean.getMsg());
                                ActivityUtils.startActivity(LoginActivity.class);
                                finish();
                            }
                        }

                    }
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns true for the back key without calling super, so back is consumed and the form
        // stays open. It returns false for every other key, which reports that key as unhandled.
        return keyCode == KeyEvent.KEYCODE_BACK;
    }


    /**
     * Runs on the main thread, so it can set labels directly. Each flag updates one label and the
     * id field that setData checks later, and an unknown flag changes nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(EventBusTeacherInfo info) {
        switch (info.getFlag()) {
            case "office":
                infoOfficeTv.setText(info.getName());
                roleType = info.getId();
                break;
            case "school":
                // Keeps the chosen school's classes for the class picker.
                list = info.getClassList();
                infoSchoolTv.setText(info.getName());
                schoolId = info.getId();
                schoolFlag = true;
                break;
            case "class":
                infoClassTv.setText(info.getName());
                grade = info.getId();
                break;
            case "term":
                infoTermTv.setText(info.getName());
                semeter = info.getId();
                break;
            case "grade":
                infoGradeTv.setText(info.getName());
                // Whatever id string the class picker sends is stored as-is and submitted as
                // classIdArr.
                classIdArr = info.getId();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops events from reaching this activity once it is destroyed.
        EventBus.getDefault().unregister(this);
    }

}
