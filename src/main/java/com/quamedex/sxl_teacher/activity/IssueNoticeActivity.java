/*
 * Form for posting a notice to one of the teacher's classes. onCreate loads the class list for the
 * stored user; a successful non-empty response preselects the first class and fills the spinner
 * with class names, keeping ids in a parallel list. The send button checks title, content and
 * class in that order, then posts them with school, user and term ids as the "addInteraction"
 * action. A "200" reply closes the form; a "401" or "404" reply opens the login screen.
 */
package com.quamedex.sxl_teacher.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.quamedex.sxl_teacher.R;
import com.quamedex.sxl_teacher.bean.LoginBean;
import com.quamedex.sxl_teacher.bean.TeacherClassBean;
import com.quamedex.sxl_teacher.bean.TestBean;
import com.quamedex.sxl_teacher.util.RequestParams;
import com.quamedex.sxl_teacher.util.SPUtils;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

import org.angmarch.views.NiceSpinner;

public class IssueNoticeActivity extends BaseActivity {
    @BindView(R.id.issue_notice_class)
    NiceSpinner issueNoticeClass;
    @BindView(R.id.issue_notice_title)
    EditText issueNoticeTitle;
    @BindView(R.id.issue_notice_content)
    EditText issueNoticeContent;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_issue_notice);
        ButterKnife.bind(this);
        BarUtils.transparentStatusBar(this);
        BarUtils.addMarginTopEqualStatusBarHeight(findViewById(R.id.issue_notice_top));
        BarUtils.setStatusBarLightMode(this, true);
        // Gives the spinner a rounded border background.
        issueNoticeClass.setBackgroundResource(R.drawable.textview_round_border);

        LoginBean.DataBean.UserBean bean = SPUtils.getBaseBean("user", LoginBean.DataBean.UserBean.class);
        loadList(bean.getId());
    }

    /**
     * Stays null until a successful class response arrives.
     */
    private List<TeacherClassBean.DataBean> classList;

    private void loadList(int id) {
        JSONObject object = new JSONObject();
        object.put("userId", id + "");
        OkHttpUtils.postString().url("http://203.0.113.1:8801/funny/api/teacherClass")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(RequestParams.SpliceParams(object, "getTeacherClassList"))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.showLong(e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                Gson gson = new Gson();
                TestBean testBean = gson.fromJson(response, TestBean.class);
                // On "401" or "404" the login screen is opened while this form stays open
                // underneath.
                if (testBean.getStatus().equals("401") || testBean.getStatus().equals("404")) {
                    startActivity(new Intent(IssueNoticeActivity.this, LoginActivity.class));
                } else {
                    if (testBean.getStatus().equals("200")) {
                        TeacherClassBean bean = gson.fromJson(response, TeacherClassBean.class);
                        if (bean.getStatus().equals("200")) {
                            classList = bean.getData();
                            if (classList == null || classList.size() == 0) {
                                ToastUtils.showLong("暂无班级");
                            } else {
                                // Preselects the first class in both classId and the spinner text,
                                // so a notice can be sent without touching the spinner.
                                classId = classList.get(0).getClassId();
                                issueNoticeClass.setText(classList.get(0).getClassName());
                                // The listener is attached only once ids exist, and
                                // attachDataSource below receives names in the same order as
                                // clasId.
                                issueNoticeClass.setOnItemSelectedListener(onItemSelectedListener);
                                clasName = new ArrayList<String>();
                                clasId = new ArrayList<Integer>();
                                for (int i = 0; i < classList.size(); i++) {
                                    clasName.add(classList.get(i).getClassName());
                                    clasId.add(classList.get(i).getClassId());
                                }
                                issueNoticeClass.attachDataSource(clasName);
                            }
                        }
                    } else {
                        ToastUtils.showLong(testBean.getMsg());
                    }
                }
            }
        });
    }

    private int classId;
    private ArrayList<String> clasName;
    private ArrayList<Integer> clasId;
    AdapterView.OnItemSelectedListener onItemSelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // Relies on the spinner reporting positions in the order of the attached names, so
            // position i maps to clasId.get(i).
            classId = clasId.get(position);
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };

    /**
     * Clicks on the class spinner and the title field also reach this method but match no case, so
     * nothing beyond their own behaviour happens.
     */
    @OnClick({R.id.issue_notice_back_icon, R.id.issue_notice_back_text, R.id.issue_notice_issue, R.id.issue_notice_class, R.id.issue_notice_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.issue_notice_back_icon:
                finish();
                break;
            case R.id.issue_notice_back_text:
                finish();
                break;
            case R.id.issue_notice_issue:
                sendNotice();
                break;
        }
    }

    private void sendNotice() {
        // Trimming makes whitespace-only input count as empty.
        String context = issueNoticeContent.getText().toString().trim();
        String title = issueNoticeTitle.getText().toString().trim();
        // Checks run title, content, class; the first failure shows its tip and returns without
        // sending anything.
        if (title.isEmpty()) {
            showTip("标题不能为空");
            return;
        }
        if (context.isEmpty()) {
            showTip("内容不能为空");
            return;
        }
        // 0 is the field's default, left when the class list is empty or never arrived; a class
        // whose server id is 0 would also be rejected here.
        if (classId == 0) {
            showTip("请选择班级");
            return;
        }
        // The stored user is read again at send time for the school, user and term ids.
        LoginBean.DataBean.UserBean bean = SPUtils.getBaseBean("user", LoginBean.DataBean.UserBean.class);
        JSONObject object = new JSONObject();
        object.put("schoolId", bean.getSchoolId() + "");
        object.put("classId", classId + "");
        object.put("userId", bean.getId() + "");
        object.put("context", context);
        object.put("title", title);
        object.put("termId", bean.getTerm().getId() + "");
        // Every id is sent as a string; the body is built by SpliceParams with the action name
        // "addInteraction".
        OkHttpUtils.postString().url("http://203.0.113.1:8801/funny/api/interaction")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(RequestParams.SpliceParams(object, "addInteraction"))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.showShort(e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                Gson gson = new Gson();
                TestBean testBean = gson.fromJson(response, TestBean.class);
                if (testBean.getStatus().equals("401") || testBean.getStatus().equals("404")) {
                    startActivity(new Intent(mContext, LoginActivity.class));
                } else if (testBean.getStatus().equals("200")) {
                    // A "200" reply closes the form without a confirmation message.
                    finish();
                } else {
                    // Any other status shows the server message and leaves the form open, so the
                    // entered text stays for a retry.
                    ToastUtils.showLong(testBean.getMsg());
                }
            }
        });
    }
}
