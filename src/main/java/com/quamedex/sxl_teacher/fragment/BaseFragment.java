/*
 * Shared fragment base that keeps the host activity and offers toast, color and start-activity
 * shortcuts.
 */
package com.quamedex.sxl_teacher.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.quamedex.sxl_teacher.activity.BaseActivity;

public class BaseFragment extends BaseLazyFragment {

    public BaseActivity mActivity;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast throws if the host is not a BaseActivity. The helpers below need this field, so
        // they depend on onCreate having run.
        mActivity = (BaseActivity) getActivity();
    }

    @Override
    protected void onLazyLoad(View view) {

    }

    public void startToActivity(Class<?> tClass){
        startActivity(new Intent(mActivity,tClass));
    }

    public void showTip(String msg){
        ToastUtils.showShort(msg);
    }

    public int getColor(int color){
        return mActivity.getResources().getColor(color);
    }
}
