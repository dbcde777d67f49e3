/*
 * Shows a feedback screen where the user types text into an edit box and taps send, which posts it
 * to the server as a JSON request and reacts to the returned status. Binding ties the layout's
 * views to the fields and routes the three clickable views to a single click handler. A reply with
 * status 401 or 404 opens the login screen. Any other non-200 status shows the server message, and
 * 200 closes the screen.
 */
package com.quamedex.sxl_teacher.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.quamedex.sxl_teacher.R;
import com.quamedex.sxl_teacher.bean.TestBean;
import com.quamedex.sxl_teacher.util.RequestParams;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.MediaType;

public class HelpActivity extends BaseActivity {


    @BindView(R.id.help_back_icon)
    ImageView helpBackIcon;
    @BindView(R.id.help_back_text)
    TextView helpBackText;
    @BindView(R.id.help_send)
    TextView helpSend;
    @BindView(R.id.help_context)
    EditText helpContext;
    @BindView(R.id.help_top)
    LinearLayout helpTop;



    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding, because binding looks up the fields' views inside
        // it.
        setContentView(R.layout.activity_help);
        ButterKnife.bind(this);
        //沉浸式状态栏
        BarUtils.transparentStatusBar(this);
        // With the status bar made transparent, the content would draw under it, so the header is
        // pushed down by the bar's height.
        BarUtils.addMarginTopEqualStatusBarHeight(findViewById(R.id.help_top));
        //状态栏图标设置为深色
        BarUtils.setStatusBarLightMode(this,true);
    }

    /**
     * Both back controls just close the screen; only the send view triggers a request.
     */
    @OnClick({R.id.help_back_icon, R.id.help_back_text, R.id.help_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.help_back_icon:
                finish();
                break;
            case R.id.help_back_text:
                finish();
                break;
            case R.id.help_send:
                sendData();
                break;
        }
    }

    /**
     * Sends the edit box text as typed, with no check, under the key "content" with the "feedback"
     * action; the reply is handled asynchronously in the callback below.
     */
    private void sendData(){
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("content",helpContext.getText().toString());
        OkHttpUtils.postString()
                .url("http://203.0.113.10:8801/funny/api/user")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(RequestParams.SpliceParams(jsonObject,"feedback"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShort(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Gson gson = new Gson();
                        TestBean testBean = gson.fromJson(response,TestBean.class);
                        // Status is compared as a string; on 401 or 404 the login screen is opened
                        // on top while this screen stays open.
                        if (testBean.getStatus().equals("401") || testBean.getStatus().equals("404")){
                            startActivity(new Intent(HelpActivity.this,LoginActivity.class));
                        }else if (!testBean.getStatus().equals("200")){
                            ToastUtils.showLong(testBean.getMsg());
                        }else {
                            finish();
                            ToastUtils.showShort(testBean.getMsg());
                        }
                    }
                });
    }
}
