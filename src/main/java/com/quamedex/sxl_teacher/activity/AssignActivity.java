/*
 * Builds and submits one homework assignment: the teacher picks a chapter, the classes, the start,
 * due and answer times, a note and a send method. The teacher then either creates the homework
 * record and goes on to topic selection, or publishes it with the topic ids held in the local
 * TopicDB table. onCreate starts two requests at once: an auto-paper suggestion and the class
 * list. A draft lookup runs when the switch is turned off or a new intent arrives. The replies,
 * the sticky chapter event and the pickers all write shared fields (unitId, item_id, draft,
 * workId) that the release button reads to choose its path. Template choice and its parsed rules
 * are kept in static MyApplication fields.
 */
package com.quamedex.sxl_teacher.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.addapp.pickers.common.LineConfig;
import cn.addapp.pickers.listeners.OnItemPickListener;
import cn.addapp.pickers.listeners.OnSingleWheelListener;
import cn.addapp.pickers.picker.SinglePicker;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.quamedex.sxl_teacher.MyApplication;
import com.quamedex.sxl_teacher.R;
import com.quamedex.sxl_teacher.bean.AutoPaperBean;
import com.quamedex.sxl_teacher.bean.DraftBean;
import com.quamedex.sxl_teacher.bean.EventBusPserson;
import com.quamedex.sxl_teacher.bean.LoginBean;
import com.quamedex.sxl_teacher.bean.PubHomework;
import com.quamedex.sxl_teacher.bean.RuleLianBean;
import com.quamedex.sxl_teacher.bean.RuleSongBean;
import com.quamedex.sxl_teacher.bean.RuleXiBean;
import com.quamedex.sxl_teacher.bean.TeacherClassBean;
import com.quamedex.sxl_teacher.bean.TemplateBean;
import com.quamedex.sxl_teacher.bean.TestBean;
import com.quamedex.sxl_teacher.greendao.TopicDB;
import com.quamedex.sxl_teacher.util.ItemsDialogFragment;
import com.quamedex.sxl_teacher.util.RequestParams;
import com.quamedex.sxl_teacher.util.SPUtils;
import com.quamedex.sxl_teacher.view.AutoLinefeedLayout;
import com.quamedex.sxl_teacher.view.CustomDatePicker;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.MediaType;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Its state lives in fields written by click handlers, network callbacks and the chapter event, so
 * the result of a button press depends on which of those has already run.
 */
public class AssignActivity extends BaseActivity {

    /**
     * Set in each onCreate, so it holds the most recently created instance as a plain Activity
     * reference reachable from other classes.
     */
    public static Activity activity;
    @BindView(R.id.assign_back_text)
    TextView assignBackText;
    @BindView(R.id.assign_back_icon)
    ImageView assignBackIcon;
    @BindView(R.id.assign_et_title)
    EditText assignEtTitle;
    @BindView(R.id.assign_record)
    TextView assignRecord;
    @BindView(R.id.assign_direct_release)
    TextView assignRelease;
    @BindView(R.id.assign_ll_section)
    LinearLayout assignLlSection;
    @BindView(R.id.assign_et)
    EditText assignEt;
    @BindView(R.id.assign_switch)
    Switch assignSwitch;
    @BindView(R.id.assign_tv_start_time)
    TextView assignTvStartTime;
    @BindView(R.id.assign_tv_submit_time)
    TextView assignTvSubmitTime;
    @BindView(R.id.assign_section)
    TextView assignTvSection;
    @BindView(R.id.assign_ll_send)
    LinearLayout assignLlSend;
    @BindView(R.id.assign_tv_send)
    TextView assignTvSend;
    @BindView(R.id.assign_ll_publish_time)
    LinearLayout assignLlPublishTime;
    @BindView(R.id.assign_tv_publish_time)
    TextView assignTvPublishTime;
    @BindView(R.id.assign_auto_ll)
    LinearLayout assignAutoLl;
    @BindView(R.id.assign_auto)
    LinearLayout assignAuto;
    @BindView(R.id.assign_ll_parent)
    AutoLinefeedLayout assignLlParent;
    /**
     * The same layout found again by id in onCreate. It holds one CheckBox per class in the order
     * of data, and the selection loops map each child index back to a classId.
     */
    private AutoLinefeedLayout ll_parent;
    /**
     * Upper bound on note length; textWatcher enforces it and it is the denominator of the
     * counter.
     */
    private final int MAX_NUM = 500;
    private CustomDatePicker customDatePickerStart, customDatePickerSubmit, customDatePickerPublish;
    /**
     * Chapter id sent as pid. It comes from the launching intent, the first autoPaper result or a
     * chapter event, whichever writes last. CreationDraft and PreviewHomeWork stop while it is
     * empty.
     */
    private String unitId;
    /**
     * Classes from the last successful getTeacherClassList reply. Entry i matches child i of
     * ll_parent, and that match is the only link between a box and its classId.
     */
    private List<TeacherClassBean.DataBean> data;
    @BindView(R.id.assign_ll_submit_time)
    LinearLayout assignLlSubmitTime;
    /**
     * True when launched with flag "1". The release button then sends the homework through
     * sendWork instead of opening content selection.
     */
    private boolean issue = false;
    private String TAG = "AssignActivityTAG";
    private Gson gson = new Gson();
    /**
     * Server id of the homework record, taken from a saved draft or from the pubHomework reply.
     * sendWork sends it back as workId.
     */
    private int workId;
    /**
     * When true, the release button skips creating a record with pubHomework, and the send-method
     * dialog can open. autoData sets it at once; defaultData sets it from whether a draft exists.
     */
    private boolean draft = false;
    private String unitName;
    /**
     * Keeps the note at no more than MAX_NUM characters and refreshes the counter after each edit.
     */
    TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Deleting inside afterTextChanged edits the Editable again, so the watcher runs once
            // more on the shortened text. For example, pasting up to 520 characters removes 20,
            // and the counter ends at 500/500.
            if (s.length() > MAX_NUM) {
                s.delete(MAX_NUM, s.length());
            }
            assignRecord.setText(s.length() + "/" + MAX_NUM);
        }
    };
    /**
     * Send methods. A choice at position which is stored as item_id = which + 1, so the first
     * entry (save draft) becomes status 1 and the second (send now) becomes status 2.
     */
    String[] items = {"储存草稿", "立即发送"};
    String[] unitItem = {"诵经典", "习汉字", "练运算"};
    /**
     * Send method sent as status. 0 means nothing chosen and blocks CreationDraft, sendWork and
     * PreviewHomeWork; 1 and 2 follow the order of items.
     */
    int item_id = 0;
    private String courseId;
    @BindView(R.id.assign_template)
    TextView assignTemplate;
    /**
     * Six grade template names. The picked index plus a per-course offset gives the global
     * template id.
     */
    private ArrayList<String> list;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned before any view work, so outside code can reach this screen as soon as it
        // exists.
        activity = this;
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_assign);
        // Binding has to come before every use of the annotated views below, including the intent
        // handling that sets their text.
        ButterKnife.bind(this);
        // Because the subscriber is sticky, registering here delivers a chapter event posted
        // earlier and updates the section at once. onDestroy unregisters.
        EventBus.getDefault().register(this);
        BarUtils.transparentStatusBar(this);
        BarUtils.addMarginTopEqualStatusBarHeight(findViewById(R.id.assign_top));
        BarUtils.setStatusBarLightMode(this, true);

        String flag = getIntent().getStringExtra("flag");
        // Flag "1" starts in direct-publish mode, with the chapter taken from the intent and the
        // send method preset to the second item (item_id 2). If autoData's reply carries a
        // suggestion, it later replaces unitId and the section text set here.
        if (flag != null && flag.equals("1")) {
            assignRelease.setText("立即发布");
            issue = true;
            unitId = getIntent().getStringExtra("unitId");
            unitName = getIntent().getStringExtra("unitName");
            assignTvSection.setText(unitName);
            item_id = 2;
            assignTvSend.setText(items[1]);
        } else {
            assignRelease.setText("进入题库");
            issue = false;
        }
        ll_parent = findViewById(R.id.assign_ll_parent);
        // Cleared before loadData adds its checkboxes, so child indices start at zero and stay
        // aligned with data.
        ll_parent.removeAllViews();
        // The two requests run at the same time and their callbacks may finish in either order;
        // autoData also sets draft to true right away.
        autoData();
        loadData();
        // The start picker's handler opens the submit picker, which only exists after the next
        // call. Both are built here, before any click can show them.
        initDatePickerStart();
        initDatePickerSubmit();
        initDatePickerPublish();
        assignEt.addTextChangedListener(textWatcher);
        // Default title is the date part of the current time (the text before the first space)
        // followed by a fixed suffix.
        assignEtTitle.setText(TimeUtils.getNowString().split(" ")[0] + " 日常练习" + "");
        // Checked means automatic assignment: it requests a suggested chapter and shows the auto
        // panel and the template picker. Unchecked loads any saved draft and shows the manual
        // panel.
        assignSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    autoData();
                    assignAutoLl.setVisibility(View.VISIBLE);
                    assignAuto.setVisibility(View.GONE);
                    assignTemplate.setVisibility(View.VISIBLE);
                } else {
                    defaultData();
                    assignAutoLl.setVisibility(View.GONE);
                    assignAuto.setVisibility(View.VISIBLE);
                    assignTemplate.setVisibility(View.GONE);
                }
            }
        });
        list = new ArrayList<>();                                    //选择模板
        list.add("一年级模板");
        list.add("二年级模板");
        list.add("三年级模板");
        list.add("四年级模板");
        list.add("五年级模板");
        list.add("六年级模板");

        // 显示已选模板：模板id按课程分段，每门课6个；别的课程的模板不显示
        courseId = SPUtils.getString("courseId");
        // Template ids run 1–6 for course 10, 7–12 for course 11 and 13–18 for course 12, so (id −
        // 1) / 6 + 10 recovers the course. For id 9, 8 / 6 = 1, and adding 10 gives "11"; then 9 −
        // 7 = 2 selects the third name. An id from another course fails the check and the label
        // keeps its layout text.
        if (MyApplication.template_id != 0 && courseId.equals((MyApplication.template_id - 1) / 6 + 10 + "")) {
            switch (courseId) {
                case "10":
                    assignTemplate.setText(list.get(MyApplication.template_id - 1));
                    break;
                case "11":
                    assignTemplate.setText(list.get(MyApplication.template_id - 7));
                    break;
                case "12":
                    assignTemplate.setText(list.get(MyApplication.template_id - 13));
                    break;
            }
        }
    }


    private void autoData() {
        draft = true;
        // The term saved at login supplies grade, semester and term id.
        LoginBean.DataBean.UserBean.TermBean baseBean = SPUtils.getBaseBean("term", LoginBean.DataBean.UserBean.TermBean.class);
        String courseId = SPUtils.getString("courseId");
        String time = TimeUtils.getNowString();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("courseId", courseId);
        jsonObject.put("grade", baseBean.getGrade() + "");
        jsonObject.put("semester", baseBean.getSemester() + "");
        // teachingTime is today's date with the time forced to midnight.
        jsonObject.put("teachingTime", time.split(" ")[0] + " 00:00:00");
        jsonObject.put("termId", baseBean.getId() + "");
        OkHttpUtils.postString()
                .url("http://203.0.113.10:8801/funny/api/homework")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(RequestParams.SpliceParams(jsonObject, "autoPaper"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShort(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        TestBean testBean = gson.fromJson(response, TestBean.class);
                        // Status 401 and 404 both open the login screen; any other non-200 status
                        // only shows the server message. The other requests in this class follow
                        // the same pattern.
                        if (testBean.getStatus().equals("401") || testBean.getStatus().equals("404")) {
                            //强制跳转至登录界面
                            startActivity(new Intent(AssignActivity.this, LoginActivity.class));
                        } else {
                            if (!testBean.getStatus().equals("200")) {
                                ToastUtils.showLong(testBean.getMsg());
                            } else {
                                List<AutoPaperBean.DataBean> data1 = gson.fromJson(response, AutoPaperBean.class).getData();
                                // An empty or missing list leaves the form as it was.
                                if (data1 == null || data1.size() == 0) {
                                    return;
                                }
                                AutoPaperBean.DataBean dataBean = data1.get(0);
                                // The label joins the material, unit and entry names with no
                                // separator.
                                assignTvSection.setText(dataBean.getMaterialName() + dataBean.getUnitName() + dataBean.getName());
                                unitId = dataBean.getId() + "";
                                assignTvSend.setText("立即发送");
                                item_id = 2;
                                // Digits are not pattern letters, so every output ends in a
                                // literal 00:00. start is today at midnight and end is the next
                                // midnight.
                                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd 00:00");
                                String start = simpleDateFormat.format(new Date(System.currentTimeMillis()));
                                Calendar c = Calendar.getInstance();
                                c.add(Calendar.DATE, 1);
                                String end = simpleDateFormat.format(c.getTime());
                                assignTvStartTime.setText(start);
                                assignTvSubmitTime.setText(end);
                            }
                        }
                    }
                });
    }

    /**
     * Fetches the saved draft with no parameters. A reply without a class name means there is no
     * draft: draft is cleared, the switch is turned off and the send method is fixed to the first
     * item (item_id 1). Otherwise the draft's note and id are restored, draft is set, and item_id
     * goes back to 0, so a send method must be chosen again.
     */
    private void defaultData() {
        JSONObject jsonObject = new JSONObject();
        OkHttpUtils.postString()
                .url("http://203.0.113.10:8801/funny/api/homework")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(RequestParams.SpliceParams(jsonObject, "getDraft"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShort(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("AssignActivityLog", response);
                        TestBean testBean = gson.fromJson(response, TestBean.class);
                        if (testBean.getStatus().equals("401") || testBean.getStatus().equals("404")) {
                            //强制跳转至登录界面
                            startActivity(new Intent(AssignActivity.this, LoginActivity.class));
                        } else {
                            if (!testBean.getStatus().equals("200")) {
                                ToastUtils.showLong(testBean.getMsg());
                            } else {
                                DraftBean.DataBean data1 = gson.fromJson(response, DraftBean.class).getData();
                                if (data1.getClassName() == null) {
                                    draft = false;
                                    // setChecked fires the switch listener only if the switch was
                                    // on, and that listener calls defaultData once more.
                                    assignSwitch.setChecked(false);
                                    assignTvSend.setText(items[0]);
                                    item_id = 1;
                                } else {
                                    draft = true;
                                    item_id = 0;
                                    assignTvSend.setText("请选择发送方式");
                                    assignEt.setText(data1.getNote());
                                    workId = data1.getId();
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Loads the classes for the logged-in user id. For each class, in reply order, it adds one
     * pre-checked CheckBox with white text to ll_parent.
     */
    private void loadData() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("userId", SPUtils.getBaseBean("user", LoginBean.DataBean.UserBean.class).getId());
        OkHttpUtils.postString()
                .url("http://203.0.113.10:8801/funny/api/teacherClass")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(RequestParams.SpliceParams(jsonObject, "getTeacherClassList"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showLong(e.toString());
                    }

                    @SuppressLint("ResourceType")
                    @RequiresApi(api = Build.VERSION_CODES.M)
                    @Override
                    public void onResponse(String response, int id) {
                        Log.i(TAG, response);
                        TestBean testBean = gson.fromJson(response, TestBean.class);
                        if (testBean.getStatus().equals("401") || testBean.getStatus().equals("404")) {
                            //强制跳转至登录界面
                            startActivity(new Intent(AssignActivity.this, LoginActivity.class));
                        } else {
                            if (!testBean.getStatus().equals("200")) {
                                ToastUtils.showLong(testBean.getMsg());
                            } else {
                                TeacherClassBean teacherClassBean = gson.fromJson(response, TeacherClassBean.class);
                                if (teacherClassBean.getStatus().equals("200")) {
                                    data = teacherClassBean.getData();
                                    for (TeacherClassBean.DataBean dataBean : data) {
                                        CheckBox cb = new CheckBox(AssignActivity.this);
                                        //设置点击事件（手写点击选中变色的方法）
                                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                        params.setMargins(10, 5, 10, 5);
                                        cb.setLayoutParams(params);
                                        cb.setPadding(20, 10, 20, 10);
                                        cb.setText(dataBean.getClassName());
                                        cb.setTextSize(14);
                                        cb.setTextColor(Color.parseColor("#ffffff"));
                                        cb.setBackgroundResource(R.drawable.selector_assign);
                                        // A transparent button drawable hides the standard tick
                                        // box, so only the selector background shows the checked
                                        // state.
                                        cb.setButtonDrawable(new ColorDrawable(0));
                                        // Every class starts selected; the user unchecks a class
                                        // to leave it out.
                                        cb.setChecked(true);
                                        initEvents(cb);
                                        ll_parent.addView(cb);
                                    }
                                } else {
                                    ToastUtils.showLong(teacherClassBean.getMsg());
                                }
                            }
                        }
                    }
                });
    }

    /**
     * CompoundButton toggles its state before the click listener runs, so isChecked already holds
     * the new value. An unchecked label turns grey and a checked one turns white again.
     */
    private void initEvents(final CheckBox cb) {
        cb.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (cb.isChecked()) {
                            cb.setTextColor(Color.parseColor("#ffffff"));
                        } else {
                            cb.setTextColor(Color.parseColor("#cdcdcd"));
                        }
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Start-time picker limited to 1900–2100, with hours and minutes shown. Choosing a start
     * writes it to the label and then opens the due-time picker at that same time, so both are
     * usually set in one pass.
     */
    private void initDatePickerStart() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        String now = sdf.format(new Date());
        customDatePickerStart = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                assignTvStartTime.setText(time);
                customDatePickerSubmit.show(time);
            }
        }, "1900-01-01 00:00", "2100-01-01 00:00");
        customDatePickerStart.setTitle("作业开始时间");
        customDatePickerStart.showSpecificTime(true);
        customDatePickerStart.setIsLoop(true);
    }

    /**
     * Due-time picker. Its label is what CreationDraft and PreviewHomeWork compare with the
     * placeholder text.
     */
    private void initDatePickerSubmit() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        String now = sdf.format(new Date());
        customDatePickerSubmit = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                assignTvSubmitTime.setText(time);
            }
        }, "1900-01-01 00:00", "2100-01-01 00:00");
        customDatePickerSubmit.setTitle("交作业时间");
        customDatePickerSubmit.showSpecificTime(true);
        customDatePickerSubmit.setIsLoop(true);
    }

    /**
     * Answer-release picker. The value is sent as resultTime, but none of the submit paths
     * requires it to be set.
     */
    private void initDatePickerPublish() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        String now = sdf.format(new Date());
        customDatePickerPublish = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                assignTvPublishTime.setText(time);
            }
        }, "1900-01-01 00:00", "2100-01-01 00:00");
        customDatePickerPublish.setTitle("答案公布时间");
        customDatePickerPublish.showSpecificTime(true);
        customDatePickerPublish.setIsLoop(true);
    }

    /**
     * Current time in the pickers' yyyy-MM-dd HH:mm format, used as the position each picker opens
     * at.
     */
    private String gainDate() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return sdf.format(new Date());
    }

    @OnClick({R.id.assign_back_text, R.id.assign_back_icon, R.id.assign_examine_work, R.id.assign_direct_release, R.id.assign_ll_section, R.id.assign_ll_send, R.id.assign_ll_publish_time, R.id.assign_ll_submit_time, R.id.assign_ll_start_time, R.id.assign_auto_tv, R.id.assign_template})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.assign_back_text:
                finish();
                break;
            case R.id.assign_back_icon:
                finish();
                break;
            case R.id.assign_examine_work:
                Intent intent1 = new Intent(AssignActivity.this, WorkPVWActivity.class);
                intent1.putExtra("flag", "0");
                startActivity(intent1);
                break;
            case R.id.assign_direct_release:
                // Four cases. Publish mode with draft calls sendWork directly. Publish mode
                // without draft creates the record and then sends. Otherwise, with draft it opens
                // content selection, and without draft it creates the record and then opens
                // content selection.
                if (issue) {
                    if (draft) {
                        sendWork();
                    } else {
                        CreationDraft(false);
                    }
                } else {
                    if (draft) {
                        toContentSelectActivity();
                    } else {
                        CreationDraft(true);
                    }
                }
                break;
            case R.id.assign_ll_section:
                Intent intent = new Intent(AssignActivity.this, MateriaActivity.class);
                intent.putExtra("flag", "assign");
                // onEventMainThread accepts only events whose flag is "assign", the same value
                // passed here.
                intent.putExtra("courseId", SPUtils.getString("course_id"));
                startActivity(intent);
                break;
            case R.id.assign_ll_send:
                // The method can only be changed while draft is true. Otherwise item_id keeps the
                // value set by autoData, defaultData or the intent.
                if (draft) {
                    new ItemsDialogFragment().show("发送方式", items, new DialogInterface.OnClickListener(
                    ) {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            assignTvSend.setText(items[which]);
                            item_id = which + 1;
                        }
                    }, getFragmentManager());
                }
                break;
            case R.id.assign_ll_start_time:
                customDatePickerStart.show(gainDate());
                break;
            case R.id.assign_ll_publish_time:
                customDatePickerPublish.show(gainDate());
                break;
            case R.id.assign_ll_submit_time:
                customDatePickerSubmit.show(gainDate());
                break;
            case R.id.assign_template:
                // The index picked here plus the course offset gives the global id: course 11 and
                // index 2 give 2 + 7 = 9. The id goes into MyApplication, where PreviewHomeWork
                // requires it.
                SinglePicker<String> picker = new SinglePicker<>(this, list);
                //数据是否可以循环播放
                picker.setCanLoop(false);
                //第二个分割线是否可见
                picker.setLineVisible(true);
                picker.setTextSize(16);
                //设置默认值
                picker.setSelectedIndex(8);
                picker.setWheelModeEnable(false);
                picker.setWeightEnable(true);
                //设置宽度占比
                picker.setWeightWidth(1);
                picker.setSelectedTextColor(0xFF000000);//前景色
                picker.setUnSelectedTextColor(0xFF888888);//后景色
                LineConfig config = new LineConfig();
                config.setColor(0xFF000000);//线颜色
                config.setAlpha(140);//线透明度
                picker.setLineConfig(config);
                picker.setOnSingleWheelListener(new OnSingleWheelListener() {
                    @Override
                    public void onWheeled(int i, String s) {
                    }
                });
                picker.setOnItemPickListener(new OnItemPickListener<String>() {
                    @Override
                    public void onItemPicked(int i, String item) {
                        assignTemplate.setText(item);
                        // For any other course id the stored template id stays as it was, yet
                        // getTemplate is still called with it.
                        switch (courseId) {
                            case "10":
                                MyApplication.template_id = i + 1;
                                break;
                            case "11":
                                MyApplication.template_id = i + 7;
                                break;
                            case "12":
                                MyApplication.template_id = i + 13;
                                break;
                        }
                        getTemplate(courseId, MyApplication.template_id);    //根据模板id获取模板详情
                    }
                });
                picker.show();
                break;
            case R.id.assign_auto_tv:
                PreviewHomeWork();
                break;
        }
    }

    /**
     * Checks run in order: chapter, at least one class, due time, start time, send method. The
     * first failure shows a toast and stops. It then creates the record with pubHomework and
     * stores the returned id in workId. flag true then opens content selection, and false
     * publishes through sendWork.
     */
    private void CreationDraft(final boolean flag) {
        if (StringUtils.isEmpty(unitId)) {
            ToastUtils.showShort("请选择章节");
            return;
        }
        ArrayList<String> classList = new ArrayList<>();
        //获取选择的班级
        for (int i = 0; i < ll_parent.getChildCount(); i++) {
            CheckBox cb = (CheckBox) ll_parent.getChildAt(i);
            if (cb.isChecked()) {
                classList.add(data.get(i).getClassId() + "");
            }
        }
        if (classList.size() == 0) {
            ToastUtils.showShort("请选择班级");
            return;
        }

        // An unset time is detected by comparing the label with its placeholder text. A label
        // filled by autoData or a picker passes.
        if (assignTvSubmitTime.getText().toString().equals("请选择交作业时间")) {
            ToastUtils.showShort("请选择交作业时间");
            return;
        }

        if (assignTvStartTime.getText().toString().equals("请选择作业开始时间")) {
            ToastUtils.showShort("请选择作业开始时间");
            return;
        }
        if (item_id == 0) {
            ToastUtils.showShort("请选择发送方式");
            return;
        }
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("classList", classList);
        // isAuto follows the switch, and status carries item_id.
        jsonObject.put("isAuto", assignSwitch.isChecked() ? "1" : "0");
        jsonObject.put("note", assignEt.getText().toString());
        jsonObject.put("endTime", assignTvSubmitTime.getText().toString());
        jsonObject.put("resultTime", assignTvPublishTime.getText().toString());
        jsonObject.put("startTime", assignTvStartTime.getText().toString());
        jsonObject.put("name", assignEtTitle.getText().toString());
        jsonObject.put("pid", unitId);
        jsonObject.put("status", item_id + "");
        OkHttpUtils.postString()
                .url("http://203.0.113.10:8801/funny/api/homework")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(RequestParams.SpliceParams(jsonObject, "pubHomework"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showLong(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        TestBean testBean = gson.fromJson(response, TestBean.class);
                        if (testBean.getStatus().equals("401") || testBean.getStatus().equals("404")) {
                            //强制跳转至登录界面
                            startActivity(new Intent(AssignActivity.this, LoginActivity.class));
                        } else {
                            if (!testBean.getStatus().equals("200")) {
                                ToastUtils.showLong(testBean.getMsg());
                            } else {
                                PubHomework pubHomework = gson.fromJson(response, PubHomework.class);
                                // workId has to be stored before either follow-up step, because
                                // sendWork sends it as workId.
                                workId = pubHomework.getData();
                                if (flag) {
                                    toContentSelectActivity();
                                } else {
                                    sendWork();
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Opens topic selection with the section label as flag and the chapter id as id.
     */
    private void toContentSelectActivity() {
        Intent intent = new Intent(AssignActivity.this, ContentSelectActivity.class);
        intent.putExtra("flag", assignTvSection.getText().toString());
        intent.putExtra("id", unitId);
        startActivity(intent);
    }

    /**
     * Publishes with putInHomework, sending workId and every topic id now in the local TopicDB
     * table. It checks only classes and send method, not chapter or times. On status 200 the local
     * topics are deleted and the screen closes. Any other status, including 401, only shows a
     * failure toast.
     */
    private void sendWork() {
        ArrayList<String> classList = new ArrayList<>();
        //获取选择的班级
        for (int i = 0; i < ll_parent.getChildCount(); i++) {
            CheckBox cb = (CheckBox) ll_parent.getChildAt(i);
            if (cb.isChecked()) {
                classList.add(data.get(i).getClassId() + "");
            }
        }
        if (classList.size() == 0) {
            ToastUtils.showShort("请选择班级");
            return;
        }

        // The whole table is sent; it is emptied only after a successful publish below.
        List<TopicDB> topicDBS = MyApplication.getMyApp().getDaoSession().getTopicDBDao().loadAll();
        ArrayList<Long> ids = new ArrayList<>();
        for (TopicDB topicDB : topicDBS) {
            ids.add(topicDB.getId());
        }
        if (item_id == 0) {
            ToastUtils.showShort("请选择发送方式");
            return;
        }
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("endTime", assignTvSubmitTime.getText().toString());
        jsonObject.put("resultTime", assignTvPublishTime.getText().toString());
        jsonObject.put("startTime", assignTvStartTime.getText().toString());
        jsonObject.put("isAuto", assignSwitch.isChecked() ? "1" : "0");
        jsonObject.put("name", assignEtTitle.getText().toString());
        jsonObject.put("note", assignEt.getText().toString());
        jsonObject.put("status", item_id + "");
        jsonObject.put("pid", unitId + "");
        jsonObject.put("workId", workId + "");
        jsonObject.put("classList", classList);
        jsonObject.put("topicList", ids);
        OkHttpUtils.postString()
                .url("http://203.0.113.10:8801/funny/api/homework")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(RequestParams.SpliceParams(jsonObject, "putInHomework"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShort("发布失败:" + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        TestBean testBean = gson.fromJson(response, TestBean.class);
                        if (testBean.getStatus().equals("200")) {
                            ToastUtils.showShort("发布成功");
                            // Emptying the table here means the next assignment starts with no
                            // topics carried over.
                            MyApplication.getMyApp().getDaoSession().getTopicDBDao().deleteAll();
                            finish();
                        } else {
                            ToastUtils.showShort("发布失败:" + testBean.getMsg());
                        }
                    }
                });
    }

    /**
     * Runs on the main thread and, being sticky, also receives the latest chapter choice posted
     * before this screen registered. Events with any other flag are ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusPserson pserson) {
        if (pserson.getFlag().equals("assign")) {
            assignTvSection.setText(pserson.getSection());//更新章节的名字
            unitId = pserson.getId();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // The draft reply arrives after the code below has run. Its values for draft, item_id and
        // the send label replace the ones set here.
        defaultData();

        String flag = intent.getStringExtra("flag");
        // Flag "1" switches to direct publish with send now preset; any other value returns to the
        // content-selection path and clears draft.
        if (flag != null && flag.equals("1")) {
            assignRelease.setText("直接发布");
            issue = true;
            draft = true;
            assignTvSend.setText("立即发送");
            item_id = 2;
        } else {
            assignRelease.setText("进入题库");
            issue = false;
            draft = false;
        }
    }

    /**
     * 根据作业模板获取详情
     */
    public void getTemplate(final String courseId, int id) {

        // Requests the template with this global id. On success the first entry's rule field is
        // itself a JSON string. It is parsed into the rule bean for the course and kept in a
        // MyApplication field. For a course other than 10, 11 or 12 nothing is stored.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("courseId", courseId);
        jsonObject.put("id", id + "");

        OkHttpUtils.postString()
                .url("http://203.0.113.10:8801/funny/api/homeworkTemplate")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(RequestParams.SpliceParams(jsonObject, "getTemplate"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShort(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Gson gson = new Gson();
                        TestBean testBean = gson.fromJson(response, TestBean.class);
                        if (testBean.getStatus().equals("401") || testBean.getStatus().equals("404")) {
                            //强制跳转至登录界面
                            startActivity(new Intent(AssignActivity.this, LoginActivity.class));
                        } else {
                            if (!testBean.getStatus().equals("200")) {
                                ToastUtils.showLong(testBean.getMsg());
                            } else {
                                TemplateBean templateBean = gson.fromJson(response, TemplateBean.class);
                                // With no template data, the rule stored earlier stays in place.
                                if (templateBean.getData() == null || templateBean.getData().size() == 0) {
                                    return;
                                }
                                String rule = templateBean.getData().get(0).getRule();
                                if (courseId.equals("10")) {                //如果是10歌  存储歌的规则
                                    MyApplication.song = gson.fromJson(rule, RuleSongBean.class);
                                } else if (courseId.equals("11")) {          //如果是11习  存储习的规则
                                    MyApplication.xi = gson.fromJson(rule, RuleXiBean.class);
                                } else if (courseId.equals("12")) {                                  //如果是12练  存储练的规则
                                    MyApplication.lian = gson.fromJson(rule, RuleLianBean.class);
                                }

                            }
                        }
                    }
                });
    }

    /**
     * 预览作业详情
     */
    private void PreviewHomeWork() {
        // Runs the same checks as CreationDraft, then also requires a template (template_id not
        // 0). The request adds templateId. On success the reply is not parsed here; the raw JSON
        // is passed to the preview screen.
        if (StringUtils.isEmpty(unitId)) {
            ToastUtils.showShort("请选择章节");
            return;
        }
        ArrayList<String> classList = new ArrayList<>();
        //获取选择的班级
        for (int i = 0; i < ll_parent.getChildCount(); i++) {
            CheckBox cb = (CheckBox) ll_parent.getChildAt(i);
            if (cb.isChecked()) {
                classList.add(data.get(i).getClassId() + "");
            }
        }
        if (classList.size() == 0) {
            ToastUtils.showShort("请选择班级");
            return;
        }

        if (assignTvSubmitTime.getText().toString().equals("请选择交作业时间")) {
            ToastUtils.showShort("请选择交作业时间");
            return;
        }

        if (assignTvStartTime.getText().toString().equals("请选择作业开始时间")) {
            ToastUtils.showShort("请选择作业开始时间");
            return;
        }
        if (item_id == 0) {
            ToastUtils.showShort("请选择发送方式");
            return;
        }

        // 0 stands for no template picked; the picker sets ids from 1 upward.
        if (MyApplication.template_id == 0) {
            ToastUtils.showShort("请选择模板");
            return;
        }
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("classList", classList);
        jsonObject.put("isAuto", assignSwitch.isChecked() ? "1" : "0");
        jsonObject.put("note", assignEt.getText().toString());
        jsonObject.put("endTime", assignTvSubmitTime.getText().toString());
        jsonObject.put("resultTime", assignTvPublishTime.getText().toString());
        jsonObject.put("startTime", assignTvStartTime.getText().toString());
        jsonObject.put("name", assignEtTitle.getText().toString());
        jsonObject.put("pid", unitId);
        jsonObject.put("status", item_id + "");
        jsonObject.put("templateId", MyApplication.template_id + "");

        OkHttpUtils.postString()
                .url("http://203.0.113.10:8801/funny/api/homework")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(RequestParams.SpliceParams(jsonObject, "pubHomework"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showLong(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        TestBean testBean = gson.fromJson(response, TestBean.class);
                        if (testBean.getStatus().equals("401") || testBean.getStatus().equals("404")) {
                            //强制跳转至登录界面
                            startActivity(new Intent(AssignActivity.this, LoginActivity.class));
                        } else {
                            if (!testBean.getStatus().equals("200")) {
                                ToastUtils.showLong(testBean.getMsg());
                            } else {
                                Intent intent = new Intent(AssignActivity.this, WorkPVWIssueActivity.class);//跳转至作业预览页面
                                // The full response string is passed under the key data.
                                intent.putExtra("data", response);
                                startActivity(intent);
                            }
                        }
                    }
                });
    }

}
