/*
 * Login screen. On create it refills the user name and password boxes from SPUtils storage, closes
 * every other open activity, and on Android 6.0 and later asks for the phone-state permission if
 * it is missing. Tapping login with non-blank input posts the credentials as JSON through
 * OkHttpUtils. A "200" status stores the token, user, term, profile details and course id via
 * SPUtils, then opens InformationActivity when the user has no school; otherwise it sets
 * MyApplication.type from the course id and opens MainActivity. The other two links open
 * RegisterActivity with flag "1" to register or "2" to find a password.
 */
package com.quamedex.sxl_teacher.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.quamedex.sxl_teacher.MyApplication;
import com.quamedex.sxl_teacher.R;
import com.quamedex.sxl_teacher.bean.EventBusInfo;
import com.quamedex.sxl_teacher.bean.LoginBean;
import com.quamedex.sxl_teacher.util.RequestParams;
import com.quamedex.sxl_teacher.util.SPUtils;
import com.alnorio.widget.loading.dialog.LoadingDialog;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.MediaType;

public class LoginActivity extends BaseActivity {
    String TAG = "LoginActivityLOG";
    @BindView(R.id.tv_to_register)
    TextView tvToRegister;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.login_user)
    EditText loginUser;
    @BindView(R.id.login_password)
    EditText loginPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        BarUtils.transparentStatusBar(this);
        setStateBarColor();
        loginUser.setText(SPUtils.getString("userName"));
        loginPassword.setText(SPUtils.getString("userPwd"));
        // Leaves only the newest activity, which is this one, so pressing back from here does not
        // return to earlier screens.
        ActivityUtils.finishAllActivitiesExceptNewest();
        getPermissions();
    }

    /**
     * Request code sent with the permission request so that its result can be identified.
     */
    private final int GET_PERMISSION_REQUEST = 112;

    //权限处理
    private void getPermissions() {
        // Runtime permission requests exist only from API 23 (M); on older versions nothing is
        // requested here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, GET_PERMISSION_REQUEST);
            }
        }
    }

    @OnClick({R.id.tv_to_register, R.id.btn_login, R.id.login_find_password})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.login_find_password:
                startActivity(new Intent(LoginActivity.this, RegisterActivity.class).putExtra("flag", "2"));
                break;
            case R.id.btn_login:
                // Both inputs are trimmed, so a value made only of spaces counts as empty and
                // shows the toast instead of sending a request.
                String userName = loginUser.getText().toString().trim();
                String userPwd = loginPassword.getText().toString().trim();
                if (!StringUtils.isEmpty(userName) && !StringUtils.isEmpty(userPwd)) {
                    login(userName, userPwd);
                } else {
                    ToastUtils.showShort("用户名或密码不能为空");
                }
                break;
            case R.id.tv_to_register:
                startActivity(new Intent(LoginActivity.this, RegisterActivity.class).putExtra("flag", "1"));
                break;
        }
    }

    private void login(final String userName, final String userPwd) {
        // The loading dialog is shown before the request and cancelled first in both callbacks, so
        // it closes whether the call fails or succeeds.
        LoadingDialog.make(this).show();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("username", userName);
        jsonObject.put("password", userPwd);
        // roleType is sent as the fixed value "2" for every login from this screen.
        jsonObject.put("roleType", "2");
        OkHttpUtils.postString()
                .url("http://203.0.113.10:8801/funny/api/login")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(RequestParams.SpliceParams(jsonObject, "login"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LoadingDialog.cancel();
                        ToastUtils.showLong("请求失败,请联系管理员" + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LoadingDialog.cancel();
                        LoginBean loginBean = new Gson().fromJson(response, LoginBean.class);
                        // Only a status string of "200" counts as success; any other value shows
                        // the server's message, or "登录失败" when the message is null.
                        if (loginBean.getStatus().equals("200")) {
                            ToastUtils.showLong(loginBean.getMsg());
                            LoginBean.DataBean data = loginBean.getData();
                            SPUtils.setString("token", data.getToken());
                            SPUtils.setString("userName", userName);
                            // The user name is kept so onCreate can prefill it next time, but the
                            // password entry is overwritten rather than set to what was typed.
                            SPUtils.setString("userPwd", "");
                            // The course id is saved as a string under two keys, "course_id" here
                            // and "courseId" below.
                            SPUtils.setString("course_id", data.getCourseId() + "");
                            SPUtils.setBaseBean("user", data.getUser());
                            SPUtils.setBaseBean("term", data.getUser().getTerm());
                            EventBusInfo userInfoBean = new EventBusInfo();
                            userInfoBean.setUrl(data.getUser().getAvatarUrl());
                            userInfoBean.setSex(data.getUser().getSexStr());
                            userInfoBean.setName(data.getUser().getNickname());
                            userInfoBean.setReceivingAddress(data.getUser().getReceivingAddress());
                            SPUtils.setBaseBean("user_info", userInfoBean);
                            SPUtils.setString("courseId", data.getCourseId()+"");
                            // A null or "0" schoolId leads to InformationActivity; for example,
                            // schoolId "15" with courseId 11 sets type to "characters_type" and
                            // opens MainActivity.
                            if (loginBean.getData().getUser().getSchoolId() == null || loginBean.getData().getUser().getSchoolId().equals("0")) {
                                startActivity(new Intent(LoginActivity.this, InformationActivity.class));
                                finish();
                            } else {
                                // Course ids other than 10, 11 and 12 leave MyApplication.type
                                // unchanged.
                                switch (data.getCourseId()) {
                                    case 10:
                                        MyApplication.type = "question_types";
                                        break;
                                    case 11:
                                        MyApplication.type = "characters_type";
                                        break;
                                    case 12:
                                        MyApplication.type = "operation_type";
                                        break;
                                }
                                // finish runs after the next screen starts, so the login screen is
                                // removed from the back stack.
                                ActivityUtils.startActivity(MainActivity.class);
                                finish();
                            }
                        } else {
                            ToastUtils.showLong(loginBean.getMsg() == null ? "登录失败" : loginBean.getMsg());
                        }
                    }
                });
    }
}
