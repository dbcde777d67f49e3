/*
 * Lets a teacher either register with a phone number, SMS code and password, or set a new password
 * for an existing number. A click on the gain control sends a code to the typed number and
 * remembers that number in mobile. The complete control then checks the inputs. When the intent
 * extra flag is "1", it chains checkoutCode, password and login, each started from the previous
 * request's success callback. Any other flag calls setPassword once and closes the screen on
 * success. Every request posts JSON built by RequestParams.SpliceParams to the same endpoint,
 * differing only in the name passed with the body, and reads the reply's status as a string.
 */
package com.quamedex.sxl_teacher.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.quamedex.sxl_teacher.MyApplication;
import com.quamedex.sxl_teacher.R;
import com.quamedex.sxl_teacher.bean.LoginBean;
import com.quamedex.sxl_teacher.bean.RegisterBean;
import com.quamedex.sxl_teacher.bean.TestBean;
import com.quamedex.sxl_teacher.util.CountDownTimerUtils;
import com.quamedex.sxl_teacher.util.RequestParams;
import com.quamedex.sxl_teacher.util.SPUtils;
import com.alnorio.widget.loading.dialog.LoadingDialog;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.MediaType;

public class RegisterActivity extends BaseActivity{

    @BindView(R.id.register_phone)
    EditText registerPhone;
    @BindView(R.id.register_auth_code)
    EditText registerAuthCode;
    @BindView(R.id.register_gain)
    TextView  registerGain;
    @BindView(R.id.register_login)
    TextView  registerLogin;
    @BindView(R.id.register_password)
    EditText  registerPassword;
    /**
     * Read from the launching intent's "flag" extra. "1" selects registration and any other value
     * selects the password reset.
     */
    private String flag;
    /**
     * Stays empty until sendCode runs. The complete handler treats fewer than 11 characters as no
     * code requested yet.
     */
    private String mobile="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        flag=getIntent().getStringExtra("flag");
        ButterKnife.bind(this);
        setStateBarColor();
        BarUtils.transparentStatusBar(this);
    }

    @OnClick({R.id.register_complete, R.id.register_gain, R.id.register_login})
    public void onViewClicked(View view) {
        // All three inputs are read and trimmed on every click, though only the complete branch
        // uses the code and password.
        String phone = registerPhone.getText().toString().trim();
        String  captcha = registerAuthCode.getText().toString().trim();
        String password = registerPassword.getText().toString().trim();
        switch (view.getId()) {
            case R.id.register_complete:
                // Checks run in this order: a code of at least six characters, then a number that
                // was already sent a code, then a non-empty password. The first failure shows a
                // toast and returns.
                if(captcha.length()<6) {
                    ToastUtils.showShort("请输入6位验证码");
                    return;
                }
                // The test is on mobile, not on the phone field. The number saved when the code
                // was sent is the one submitted, even if the field was edited afterwards.
                if (mobile.length()<11) {
                    ToastUtils.showShort("请先获取验证码");
                    return;
                }
                if(StringUtils.isEmpty(password)){
                ToastUtils.showShort("请输入密码");
                return;
             }
                if(flag.equals("1")){
                    checkoutCode(captcha,password);
                }else{
                    setPassword(captcha,password);
                }
                break;
            case R.id.register_gain:
                // Only a number accepted by RegexUtils.isMobileExact triggers a code request.
                // Anything else just shows a toast.
                if (RegexUtils.isMobileExact(phone)) {
                    sendCode(phone);
                    // CountDownTimerUtils starts on the gain control as soon as the request is
                    // queued, whether or not the server later accepts it.
                    new CountDownTimerUtils(registerGain,60000,1000).start();
                } else {
                    ToastUtils.showShort("手机号格式不正确,请检查后重新验证");
                }
                break;
            case R.id.register_login:
                finish();
                break;
        }

    }

    /**
     * Reset path: sends mobile, code and new password together under "setPassword". A "200" reply
     * shows the server message and closes the screen. "401" or "404" opens LoginActivity without
     * closing this one, and any other status only shows the message.
     */
    private void setPassword(String verifyCode, String password) {
        JSONObject object = new JSONObject();
        object.put("mobile", mobile);
        object.put("verifyCode", verifyCode);
        object.put("password", password);
        OkHttpUtils.postString()
                .url("http://203.0.113.10:8801/funny/api/login")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(RequestParams.SpliceParams(object, "setPassword"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShort(e.toString());
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        Gson gson=new Gson();
                        TestBean testBean = gson.fromJson(response, TestBean.class);
                        if (testBean.getStatus().equals("401") || testBean.getStatus().equals("404")) {
                            Intent intent = new Intent(RegisterActivity.this, LoginActivity.class);
                            startActivity(intent);
                         } else if (testBean.getStatus().equals("200")) {
                            ToastUtils.showLong(testBean.getMsg());
                            finish();
                        }else{
                            ToastUtils.showLong(testBean.getMsg());
                        }
                    }
         });
    }

    /**
     * Registration step one: submits the saved number and code with roleType "2" under "register".
     * On "200" it parses the same reply again as RegisterBean and stores its token under "token".
     * Only then does it call password, so the token is saved before the next request is built.
     */
    private void checkoutCode(String verifyCode, String password) {
        JSONObject object = new JSONObject();
        object.put("mobile", mobile);
        object.put("verifyCode", verifyCode);
        object.put("roleType", "2");
        OkHttpUtils.postString()
                .url("http://203.0.113.10:8801/funny/api/login")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(RequestParams.SpliceParams(object, "register"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShort(e.toString());
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        Gson gson=new Gson();
                        TestBean testBean = gson.fromJson(response, TestBean.class);
                        if (testBean.getStatus().equals("401") || testBean.getStatus().equals("404")) {
                            Intent intent = new Intent(RegisterActivity.this, LoginActivity.class);
                            startActivity(intent);
                        }         else if (testBean.getStatus().equals("200")) {
                            String token = gson.fromJson(response, RegisterBean.class).getData().getToken();
                            SPUtils.setString("token",token);
                            password(password);
                        }else{
                            ToastUtils.showLong(testBean.getMsg());
                        }
                    }
                });

    }

    /**
     * The number is saved in mobile before the request goes out, so the complete handler's length
     * check passes even if sending the code then fails.
     */
    private void sendCode(String phone) {
        mobile=phone;
        JSONObject object = new JSONObject();
        object.put("mobile", phone);
        OkHttpUtils.postString()
                .url("http://203.0.113.10:8801/funny/api/login")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(RequestParams.SpliceParams(object, "sendCode"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShort(e.toString());
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        Gson gson=new Gson();
                        TestBean testBean = gson.fromJson(response, TestBean.class);
                        if (testBean.getStatus().equals("401") || testBean.getStatus().equals("404")) {
                            Intent intent = new Intent(RegisterActivity.this, LoginActivity.class);
                            startActivity(intent);
                        }       else if (testBean.getStatus().equals("200")) {
                            ToastUtils.showShort( testBean.getMsg());
                        }else{
                            ToastUtils.showLong(testBean.getMsg());
                        }
                    }
                });

    }

    /**
     * Registration step two: sends only the password under "setPassword", with no number or code.
     * It runs only after checkoutCode has stored a token. On "200" it logs in with the saved
     * number and this same password.
     */
    private void password(String password) {
        JSONObject object = new JSONObject();
        object.put("password", password);
        OkHttpUtils.postString()
                .url("http://203.0.113.10:8801/funny/api/login")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(RequestParams.SpliceParams(object, "setPassword"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShort(e.toString());
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        Gson gson=new Gson();
                        TestBean testBean = gson.fromJson(response, TestBean.class);
                        if (testBean.getStatus().equals("401")||testBean.getStatus().equals("404")) {
                            Intent intent = new Intent(RegisterActivity.this, LoginActivity.class);
                            startActivity(intent);
                         }else if (testBean.getStatus().equals("200")) {
                            ToastUtils.showShort( testBean.getMsg());
                            login(mobile,password);
                        }else{
                            ToastUtils.showLong(testBean.getMsg());
                        }
                    }
                });
    }


    /**
     * Logs in with the saved number and password and stores the session. The loading dialog shown
     * here is cancelled first in both callbacks, so it closes on success, failure status and
     * request error alike.
     */
    private void login(String userName, String userPwd) {
        LoadingDialog.make(this).show();
        JSONObject object = new JSONObject();
        object.put("username", userName);
        object.put("password", userPwd);
        OkHttpUtils.postString()
                .url("http://203.0.113.10:8801/funny/api/login")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(RequestParams.SpliceParams(object, "login"))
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
                        Gson gson = new Gson();
                        LoginBean loginBean = gson.fromJson(response, LoginBean.class);
                        if (loginBean.getStatus().equals("200")) {
                            ToastUtils.showLong(loginBean.getMsg());
                            LoginBean.DataBean data = loginBean.getData();
                            // Session values are saved for other screens: the token, the user
                            // name, an empty "userPwd", the user and its term objects, and
                            // courseId as a string (11 becomes "11").
                            SPUtils.setString("token", data.getToken());
                            SPUtils.setString("userName", userName);
                            SPUtils.setString("userPwd", "");
                            SPUtils.setBaseBean("user", data.getUser());
                            SPUtils.setBaseBean("term", data.getUser().getTerm());
                            SPUtils.setString("courseId", data.getCourseId()+"");
                            // A school id that is null or "0" sends the user to
                            // InformationActivity. Any other value goes to MainActivity.
                            if((loginBean.getData().getUser().getSchoolId()!=null)&&(!loginBean.getData().getUser().getSchoolId().equals("0"))){
                                // Course ids 10, 11 and 12 each pick a value for
                                // MyApplication.type. Any other id leaves the previous value in
                                // place.
                                switch (data.getCourseId()){
                                    case 10:
                                        MyApplication.type="question_types";
                                        break;
                                    case 11:
                                        MyApplication.type="characters_type";
                                        break;
                                    case 12:
                                        MyApplication.type="operation_type";
                                        break;
                                }
                                ActivityUtils.startActivity(MainActivity.class);
                                finish();
                            }else{
                                startActivity(new Intent(RegisterActivity.this, InformationActivity.class));
                                finish();
                            }
                         } else {
                            // Falls back to a fixed failure message when the server sends none.
                            String msg = loginBean.getMsg() == null ? "登录失败" : loginBean.getMsg();
                            ToastUtils.showLong(msg);
                        }
                    }
                });
    }

}
