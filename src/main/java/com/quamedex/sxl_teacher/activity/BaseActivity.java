/*
 * Base class for the app's activities. It stores the activity as mContext once onCreate has run,
 * and gives subclasses a short toast helper and a status bar with dark icons for light
 * backgrounds.
 */
package com.quamedex.sxl_teacher.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ToastUtils;

public class BaseActivity extends AppCompatActivity {

    protected Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
    }

    public void showTip(String msg) {
        ToastUtils.showShort(msg);
    }

    /**
     * 状态栏：浅色背景上的深色文字图标
     */
    public void setStateBarColor() {
        BarUtils.setStatusBarLightMode(this, true);
    }
}
