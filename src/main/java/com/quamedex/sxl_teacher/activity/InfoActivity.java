/*
 * Lets a teacher review and change the school, grade, semester, classes, role and subject tied to
 * the account, then submit them. Starting values come from the stored user and stored course id,
 * plus two server requests that fill in the school name and the teacher's current classes. Tapping
 * a row opens a picker screen, which reports the choice back as a sticky EventBus event that
 * overwrites the matching field and label. The string fields are the shared state: pickers, the
 * radio group and the class request write them, and setData validates and posts them before
 * sending the user back to login.
 */
package com.quamedex.sxl_teacher.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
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
import com.quamedex.sxl_teacher.bean.LoginBean;
import com.quamedex.sxl_teacher.bean.QuerySchoolBean;
import com.quamedex.sxl_teacher.bean.SchoolGradeClassBean;
import com.quamedex.sxl_teacher.bean.TeacherClassBean;
import com.quamedex.sxl_teacher.bean.TestBean;
import com.quamedex.sxl_teacher.util.RequestParams;
import com.quamedex.sxl_teacher.util.SPUtils;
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

public class InfoActivity extends BaseActivity {


    @BindView(R.id.info_teach_back_icon)
    ImageView infoTeachBackIcon;
    @BindView(R.id.info_teach_back_text)
    TextView infoTeachBackText;
    @BindView(R.id.info_teach_class_tv)
    TextView infoTeachClassTv;
    @BindView(R.id.info_teach_school_tv)
    TextView infoTeachSchoolTv;
    @BindView(R.id.info_teach_office_tv)
    TextView infoTeachOfficeTv;
    @BindView(R.id.info_teach_term_tv)
    TextView infoTeachTermTv;
    @BindView(R.id.info_teach_grade_tv)
    TextView infoTeachGradeTv;
    @BindView(R.id.info_teach_rg)
    RadioGroup infoTeachRg;
    @BindView(R.id.info_teach_song)
    RadioButton infoTeachSong;
    @BindView(R.id.info_teach_xi)
    RadioButton infoTeachXi;
    @BindView(R.id.info_teach_lian)
    RadioButton infoTeachLian;

    /**
     * Holds the classes of the school chosen in the picker; it is null until a "school" event
     * arrives, and it is passed on to the class picker.
     */
    private List<QuerySchoolBean.DataBean.SchoolClassListBean.ClassListBean> list;

    /**
     * Values submitted by setData; an empty string means not chosen and blocks submission.
     */
    private String schoolId = "";
    private String grade = "";
    private String semeter = "";
    private String classIdArr = "";
    private String courseIdArr = "";
    /**
     * The role starts as "2" to match the label set in onCreate, and changes only through an
     * "office" event.
     */
    private String roleType = "2";
    /**
     * Set only by a "school" event, so the school from the stored user alone does not unlock the
     * class picker.
     */
    private Boolean schoolFlag = false;  //判断是否选择了学校

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_teach);
        //沉浸式状态栏
        BarUtils.transparentStatusBar(this);
        BarUtils.addMarginTopEqualStatusBarHeight(findViewById(R.id.info_teach_top));
        //状态栏图标设置为深色
        BarUtils.setStatusBarLightMode(this, true);
        ButterKnife.bind(InfoActivity.this);
        // Assumes a user was stored at login; its school id seeds both the submitted schoolId and
        // the name lookup.
        LoginBean.DataBean.UserBean user = SPUtils.getBaseBean("user", LoginBean.DataBean.UserBean.class);
        this.schoolId = user.getSchoolId();
        loadData(this.schoolId);
        LoginBean.DataBean.UserBean.TermBean baseBean = user.getTerm();
        // The grade is stored as text before the label switch, so a grade outside 1 to 6 is still
        // submitted but leaves the label unchanged.
        this.grade = baseBean.getGrade() + "";
        switch (baseBean.getGrade()) {
            case 1:
                infoTeachClassTv.setText("一年级");
                break;
            case 2:
                infoTeachClassTv.setText("二年级");
                break;
            case 3:
                infoTeachClassTv.setText("三年级");
                break;
            case 4:
                infoTeachClassTv.setText("四年级");
                break;
            case 5:
                infoTeachClassTv.setText("五年级");
                break;
            case 6:
                infoTeachClassTv.setText("六年级");
                break;
        }
        this.semeter = baseBean.getSemester() + "";
        // Semesters 1 and 2 get labels; any other value clears the label while the number is still
        // submitted.
        if (baseBean.getSemester() == 1) {
            infoTeachTermTv.setText("上学期");
        } else if (baseBean.getSemester() == 2) {
            infoTeachTermTv.setText("下学期");
        } else {
            infoTeachTermTv.setText("");
        }
        // Class ids are filled in later by the response; until it arrives, classIdArr stays empty
        // and setData would refuse to submit.
        loadClassList(user.getId());

        String courseId = SPUtils.getString("courseId");
        // The stored course id is submitted as is; only "10", "11" and "12" also check a radio
        // button.
        courseIdArr = courseId;
        switch (courseId) {
            case "10":
                infoTeachRg.check(R.id.info_teach_song);
                break;
            case "11":
                infoTeachRg.check(R.id.info_teach_xi);
                break;
            case "12":
                infoTeachRg.check(R.id.info_teach_lian);
                break;
        }

        // The label is set to match the default roleType rather than loaded.
        infoTeachOfficeTv.setText("老师");

        //监听RadioGroup的状态改变
        infoTeachRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.info_teach_song:
                        courseIdArr = "10";
                        break;
                    case R.id.info_teach_xi:
                        courseIdArr = "11";
                        break;
                    case R.id.info_teach_lian:
                        courseIdArr = "12";
                        break;
                }
            }
        });
        // Registering last matters, because a sticky event already posted by a picker is delivered
        // right away and overrides the defaults set above.
        EventBus.getDefault().register(this);
    }

    /**
     * Asks for the teacher's class list, then joins names and ids with commas in list order.
     */
    private void loadClassList(int userId) { //获取当前用户的班级id和name
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("userId", userId + "");
        OkHttpUtils.postString()
                .url("http://203.0.113.10:8801/funny/api/teacherClass")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(RequestParams.SpliceParams(jsonObject, "getTeacherClassList"))
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure shows the exception text and leaves the class label
                        // and ids untouched.
                        ToastUtils.showLong(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Gson gson = new Gson();
                        TestBean bean = gson.fromJson(response, TestBean.class);
                        // Any status other than 200 stops here, so classIdArr keeps its empty
                        // default.
                        if (bean.getStatus().equals("401") || bean.getStatus().equals("404")) {
                            startActivity(new Intent(InfoActivity.this, LoginActivity.class));
                        } else if (!bean.getStatus().equals("200")) {
                            ToastUtils.showLong(bean.getMsg());
                        } else {
                            TeacherClassBean baseBean = gson.fromJson(response, TeacherClassBean.class);
                            if (baseBean.getStatus().equals("200")) {
                                List<TeacherClassBean.DataBean> list = baseBean.getData();
                                String classChoose = ""; //选择的班级内容
                                classIdArr = "";
                                // For example, classes A (id 3) and B (id 7) give the label "A,B"
                                // and the ids "3,7"; an empty list leaves both empty, which later
                                // blocks submission.
                                for (int i = 0; i < list.size(); i++) {  //遍历全部班级
                                    if (i == list.size() - 1) { //判断最后一个，不需要加逗号
                                        classChoose = classChoose + list.get(i).getClassName();
                                        classIdArr = classIdArr + list.get(i).getClassId();
                                    } else {
                                        classChoose = classChoose + list.get(i).getClassName() + ",";
                                        classIdArr = classIdArr + list.get(i).getClassId() + ",";
                                    }
                                }
                                infoTeachGradeTv.setText(classChoose);
                            }
                        }
                    }
                });
    }

    //在主线程中处理事件
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusTeacherInfo eventBusTeacherInfo) {
        // Each flag updates one label and its submitted value; any other flag is ignored.
        switch (eventBusTeacherInfo.getFlag()) {
            case "school":
                list = eventBusTeacherInfo.getClassList();
                infoTeachSchoolTv.setText(eventBusTeacherInfo.getName());
                schoolId = eventBusTeacherInfo.getId();
                // Only a school picked here unlocks the class picker, and its class list is what
                // gets passed to that picker.
                schoolFlag = true;
                break;
            case "class":
                infoTeachClassTv.setText(eventBusTeacherInfo.getName());
                grade = eventBusTeacherInfo.getId();
                break;
            case "term":
                infoTeachTermTv.setText(eventBusTeacherInfo.getName());
                semeter = eventBusTeacherInfo.getId();
                break;
            case "grade":
                infoTeachGradeTv.setText(eventBusTeacherInfo.getName());
                // The class picker's id is stored as given, replacing the ids built by
                // loadClassList.
                classIdArr = eventBusTeacherInfo.getId();
                break;
            case "office":
                infoTeachOfficeTv.setText(eventBusTeacherInfo.getName());
                roleType = eventBusTeacherInfo.getId();
                break;
        }
    }


    /**
     * Sends an empty request, then scans every returned school and shows the name of the one whose
     * id equals the argument; with no match the label stays as it was, and with several matches
     * the last one wins.
     */
    private void loadData(String schoolId) { //获取当前用户的学校名称
        JSONObject jsonObject = new JSONObject();
        OkHttpUtils.postString()
                .url("http://203.0.113.10:8801/funny/api/user")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(RequestParams.SpliceParams(jsonObject, "querySchoolClass"))
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShort(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Gson gson = new Gson();
                        TestBean bean = gson.fromJson(response, TestBean.class);
                        // A failed lookup only affects the label; schoolId keeps the stored value.
                        if (bean.getStatus().equals("401") || bean.getStatus().equals("404")) {
                            startActivity(new Intent(InfoActivity.this, LoginActivity.class));
                        } else if (!bean.getStatus().equals("200")) {
                            ToastUtils.showLong(bean.getMsg());
                        } else {
                            QuerySchoolBean baseBean = gson.fromJson(response, QuerySchoolBean.class);
                            List<QuerySchoolBean.DataBean.SchoolClassListBean> list = baseBean.getData().getSchoolClassList();
                            for (int i = 0; i < list.size(); i++) {
                                QuerySchoolBean.DataBean.SchoolClassListBean listBean = list.get(i);
                                if (listBean.getSchoolId().equals(schoolId)) {
                                    infoTeachSchoolTv.setText(listBean.getSchoolName());
                                }
                            }
                        }
                    }
                });
    }


    /**
     * Back controls close the screen; each other row opens the same picker screen, with an "info"
     * extra naming which value to choose.
     */
    @OnClick({R.id.info_teach_back_icon, R.id.info_teach_back_text, R.id.info_teach_office,
            R.id.info_teach_school, R.id.info_teach_class, R.id.info_teach_term, R.id.info_teach_grade,
            R.id.info_teach_complete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.info_teach_back_icon:
                finish();
                break;
            case R.id.info_teach_back_text:
                finish();
                break;
            case R.id.info_teach_office:
                startActivity(new Intent(InfoActivity.this, InfoSelectActivity.class)
                        .putExtra("info", "office"));
                break;
            case R.id.info_teach_school:
                startActivity(new Intent(InfoActivity.this, InfoSelectActivity.class)
                        .putExtra("info", "school"));
                break;
            case R.id.info_teach_class:
                startActivity(new Intent(InfoActivity.this, InfoSelectActivity.class)
                        .putExtra("info", "class"));
                break;
            case R.id.info_teach_term:
                startActivity(new Intent(InfoActivity.this, InfoSelectActivity.class)
                        .putExtra("info", "term"));
                break;
            case R.id.info_teach_grade:
                // The class picker needs the class list of a chosen school, which exists only
                // after a "school" event.
                if (!schoolFlag) {
                    ToastUtils.showShort("请选择学校");
                    return;
                }
                // Clearing first means that returning without picking leaves no classes, so
                // setData stops at the class prompt.
                this.classIdArr = "";
                infoTeachGradeTv.setText("");
                Intent intent = new Intent(InfoActivity.this, InfoSelectActivity.class)
                        .putExtra("info", "grade");
                // The list is passed as Serializable, so its concrete type and its elements must
                // be serializable.
                intent.putExtra("list", (Serializable) list);
                startActivity(intent);
                break;
            case R.id.info_teach_complete:
                setData();
                break;
        }
    }

    /**
     * Checks the six values in a fixed order and stops at the first empty one with a prompt for
     * it; only when all are set does it post them with the "setSchoolGradeClass" action.
     */
    private void setData() {
        JSONObject jsonObject = new JSONObject();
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

        jsonObject.put("roleType", roleType);
        jsonObject.put("schoolId", schoolId);
        jsonObject.put("grade", grade);
        jsonObject.put("semeter", semeter);
        jsonObject.put("classIdArr", classIdArr);
        jsonObject.put("courseIdArr", courseIdArr);
        OkHttpUtils.postString()
                .url("http://203.0.113.10:8801/funny/api/user")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(RequestParams.SpliceParams(jsonObject, "setSchoolGradeClass"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShort(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Gson gson = new Gson();
                        TestBean bean = gson.fromJson(response, TestBean.class);
                        // Status is read from a generic bean first; on 401 or 404 the login screen
                        // opens and this screen stays.
                        if (bean.getStatus().equals("401") || bean.getStatus().equals("404")) {
                            startActivity(new Intent(InfoActivity.this, LoginActivity.class));
                        } else if (!bean.getStatus().equals("200")) {
                            ToastUtils.showLong(bean.getMsg());
                        } else {
                            SchoolGradeClassBean schoolGradeClassBean = gson.fromJson(response, SchoolGradeClassBean.class);
                            ToastUtils.showShort(bean.getMsg());
                            // On success, the login screen is started, and both this screen and
                            // the main screen, reached through its static reference, are closed.
                            ActivityUtils.startActivity(LoginActivity.class);
                            InfoActivity.this.finish();
                            MainActivity.mMainActivity.finish();
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the registration at the end of onCreate, so the destroyed
        // screen no longer receives picker events.
        EventBus.getDefault().unregister(this);
    }

}
