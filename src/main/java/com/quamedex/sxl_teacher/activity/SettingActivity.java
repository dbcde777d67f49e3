/*
 * Settings screen with a sound switch and a password form. The switch starts from the SPUtils
 * boolean "sound", which defaults to true, and writes the new value on every toggle. modify
 * requires both password fields, puts them into a JSON object, and passes it with
 * Constant.MODIFY_METHOD to RequestParams.SpliceParams. The result is posted as JSON to
 * Constant.MODIFY. The reply's status picks the outcome: 401 or 404 opens LoginActivity, any other
 * non-200 shows the message as a long toast, and 200 shows it and closes the screen.
 */
package com.quamedex.sxl_teacher.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Switch;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.quamedex.sxl_teacher.R;
import com.quamedex.sxl_teacher.bean.TestBean;
import com.quamedex.sxl_teacher.constant.Constant;
import com.quamedex.sxl_teacher.util.RequestParams;
import com.quamedex.sxl_teacher.util.SPUtils;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * 设置: the click sound ("sound", read by MainActivity and MainFragment) and the password change.
 */
public class SettingActivity extends BaseActivity {
    private EditText oldPassword, newPassword;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        BarUtils.transparentStatusBar(this);
        BarUtils.setStatusBarLightMode(this, true);
        oldPassword = findViewById(R.id.setting_old_password);
        newPassword = findViewById(R.id.setting_new_password);
        Switch sound = findViewById(R.id.setting_sound);
        sound.setChecked(SPUtils.getBoolean("sound", true));
        sound.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SPUtils.setBoolean("sound", isChecked);
            }
        });
        findViewById(R.id.setting_back).setOnClickListener(v -> finish());
        findViewById(R.id.setting_modify).setOnClickListener(v -> modify());
    }

    private void modify() {
        String oldPwd = oldPassword.getText().toString();
        String newPwd = newPassword.getText().toString();
        // Only emptiness is checked, so input made of spaces passes and is sent to the server.
        if (oldPwd.isEmpty() || newPwd.isEmpty()) {
            showTip("请输入密码");
            return;
        }
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("oldPassword", oldPwd);
        jsonObject.put("newPassword", newPwd);
        OkHttpUtils.postString()
                .url(Constant.MODIFY)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(RequestParams.SpliceParams(jsonObject, Constant.MODIFY_METHOD))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a failed request the exception text is shown and both fields keep
                        // their input.
                        ToastUtils.showShort(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // status is compared as a string, so a reply must carry exactly "200" to
                        // count as success; for example, "401" routes to login.
                        TestBean testBean = new Gson().fromJson(response, TestBean.class);
                        if (testBean.getStatus().equals("401") || testBean.getStatus().equals("404")) {
                            // This screen is not finished here, so it stays under the login screen
                            // on the back stack.
                            startActivity(new Intent(SettingActivity.this, LoginActivity.class));
                        } else if (!testBean.getStatus().equals("200")) {
                            ToastUtils.showLong(testBean.getMsg());
                        } else {
                            // Only the 200 branch closes the screen.
                            ToastUtils.showShort(testBean.getMsg());
                            finish();
                        }
                    }
                });
    }
}
