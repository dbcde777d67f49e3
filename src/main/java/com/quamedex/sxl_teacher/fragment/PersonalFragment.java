/*
 * Shows the teacher's profile screen and sends each menu row to another activity. When the view is
 * created, it fills name, sex, subject and avatar from two objects cached in SPUtils under "user"
 * and "user_info". A sticky EventBusInfo event later updates either the avatar (flag "1") or the
 * name and sex. The exit row asks for confirmation before opening LoginActivity and finishing
 * MainActivity. The lazy-load hook fetches the "shop_url" dict entry and stores its first value
 * under "prefix_url".
 */
package com.quamedex.sxl_teacher.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.quamedex.sxl_teacher.R;
import com.quamedex.sxl_teacher.activity.ChangeSubActivity;
import com.quamedex.sxl_teacher.activity.ClassManagementActivity;
import com.quamedex.sxl_teacher.activity.HelpActivity;
import com.quamedex.sxl_teacher.activity.InfoActivity;
import com.quamedex.sxl_teacher.activity.LoginActivity;
import com.quamedex.sxl_teacher.activity.MainActivity;
import com.quamedex.sxl_teacher.activity.MyOrderActivity;
import com.quamedex.sxl_teacher.activity.MyPointActivity;
import com.quamedex.sxl_teacher.activity.PointShopActivity;
import com.quamedex.sxl_teacher.activity.SetInfoActivity;
import com.quamedex.sxl_teacher.activity.SettingActivity;
import com.quamedex.sxl_teacher.bean.EventBusInfo;
import com.quamedex.sxl_teacher.bean.LoginBean;
import com.quamedex.sxl_teacher.util.RequestParams;
import com.quamedex.sxl_teacher.util.SPUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.hdodenhof.circleimageview.CircleImageView;

import okhttp3.Call;
import okhttp3.MediaType;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @ClassName PersonalFragment
 */

public class PersonalFragment extends BaseFragment {

    /**
     * Bound in onCreateView and cleared by unbind in onDestroyView.
     */
    @BindView(R.id.personal_icon)
    CircleImageView personalIcon;
    @BindView(R.id.personal_name)
    TextView personalName;
    @BindView(R.id.personal_subjects)
    TextView personalSubjects;
    @BindView(R.id.personal_sex)
    TextView psersonalSex;
    @BindView(R.id.personal_line)
    View personalLine;
    @BindView(R.id.psersonal_info)
    LinearLayout psersonalInfo;
    @BindView(R.id.psersonal_management)
    LinearLayout psersonalManagement;
    @BindView(R.id.psersonal_setting)
    LinearLayout psersonalSetting;
    @BindView(R.id.psersonal_help)
    LinearLayout psersonalHelp;
    @BindView(R.id.psersonal_exit)
    LinearLayout psersonalExit;
    @BindView(R.id.ll_change)
    LinearLayout llChange;
    @BindView(R.id.ll_point)
    LinearLayout llPoint;
    @BindView(R.id.ll_my_order)
    LinearLayout llOrder;
    @BindView(R.id.ll_point_shop)
    LinearLayout llPointShop;

    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_personal, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Runs before EventBus registration, so a sticky EventBusInfo delivered on register
        // overrides the cached values instead of being overwritten by them.
        intiView(view);
        EventBus.getDefault().register(this);
        return view;
    }

    private void intiView(View view) {
        // "user" supplies the subject line through its name; "user_info" supplies sex, display
        // name and avatar url.
        LoginBean.DataBean.UserBean userBean = SPUtils.getBaseBean("user", LoginBean.DataBean.UserBean.class);
        EventBusInfo eventBusInfo = SPUtils.getBaseBean("user_info", EventBusInfo.class);
        // The unset-sex placeholder text hides the sex view instead of showing it; INVISIBLE keeps
        // the view's space in the layout.
        if (eventBusInfo.getSex().equals("性别未设定")) {
            //如果是没有用户性别，就不显示
            psersonalSex.setVisibility(View.INVISIBLE);
        } else {
            psersonalSex.setText(eventBusInfo.getSex());
        }
        // With no stored name, the name view shows a prompt to tap the avatar and the subject line
        // is hidden.
        if (StringUtils.isEmpty(eventBusInfo.getName())) {
            personalName.setText("点击头像编辑个人信息");
            personalSubjects.setVisibility(View.INVISIBLE);
        } else {
            personalName.setText(eventBusInfo.getName());
        }

        // An empty user name clears the subject text instead of leaving the layout's default.
        if (StringUtils.isEmpty(userBean.getName())) {
            personalSubjects.setText("");
        } else {
            personalSubjects.setText(userBean.getName());
        }

        String urlImage = eventBusInfo.getUrl();
        RequestOptions options = new RequestOptions();
        // The placeholder shows while the image loads, and the error image replaces a failed load;
        // both use the same default icon.
        options.placeholder(R.drawable.personal_icon);
        options.error(R.drawable.personal_icon);
        //设置头像，显示错误时的图片，为空时的图片
        Glide.with(getActivity())
                .load(urlImage)
                .apply(options)
                .into(personalIcon);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Paired with the register in onCreateView; EventBus rejects registering a subscriber that
        // is already registered, so a later view creation depends on this call.
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.ll_change, R.id.ll_my_order, R.id.personal_icon, R.id.psersonal_info, R.id.psersonal_management, R.id.psersonal_setting, R.id.psersonal_help, R.id.psersonal_exit, R.id.ll_point, R.id.ll_point_shop})
    public void onViewClicked(View view) {
        // Handles every id in the @OnClick list; each row except exit opens one activity through
        // startToActivity.
        switch (view.getId()) {
            case R.id.ll_my_order:
                startToActivity(MyOrderActivity.class);
                break;
            case R.id.personal_icon:
                startToActivity(SetInfoActivity.class);
                break;
            case R.id.ll_point:
                startToActivity(MyPointActivity.class);
                break;
            case R.id.ll_point_shop:
                startToActivity(PointShopActivity.class);
                break;
            case R.id.psersonal_info:
                startToActivity(InfoActivity.class);
                break;
            case R.id.psersonal_management:
                startToActivity(ClassManagementActivity.class);
                break;
            case R.id.psersonal_setting:
                startToActivity(SettingActivity.class);
                break;
            case R.id.psersonal_help:
                startToActivity(HelpActivity.class);
                break;
            case R.id.psersonal_exit:
                // Exit is confirmed first; the negative button does nothing and only closes the
                // dialog.
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("温馨提示");  //标题
                builder.setMessage("退出后不会删除任何历史记录,下次登陆依然可以使用本账号。");  //内容
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {  //点击确定按钮后的响应事件
                        // Opens LoginActivity first, then finishes MainActivity so it leaves the
                        // back stack.
                        startToActivity(LoginActivity.class);
                        ActivityUtils.finishActivity(MainActivity.class);
                    }

                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                builder.show();  //显示消息框
                break;
            case R.id.ll_change:
                startToActivity(ChangeSubActivity.class);
                break;
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusInfo info) {
        // Sticky, so the last posted EventBusInfo is replayed on registration. Flag "1" reloads
        // only the avatar, and any other flag updates name and sex and leaves the avatar.
        if (info.getFlag().equals("1")) {
            //更换头像
            RequestOptions options = new RequestOptions();
            options.placeholder(R.drawable.personal_icon);
            options.error(R.drawable.personal_icon);
            //设置头像，显示错误时的图片，为空时的图片
            Glide.with(getActivity()).load(info.getUrl()).apply(options).into(personalIcon);
        } else {
            personalName.setText(info.getName());
            psersonalSex.setText(info.getSex());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i("test222", "resunme");
    }

    @Override
    protected void onLazyLoad(View mView) {
        super.onLazyLoad(mView);
        getPrefixUrl("shop_url");
    }

    private void getPrefixUrl(String value) {

        // The body starts as {"type": value} and is passed with "queryType" to
        // RequestParams.SpliceParams.
        JSONObject object = new JSONObject();
        object.put("type", value);
        OkHttpUtils
                .postString()
                .url("http://203.0.113.10:8801/funny/api/dict")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(RequestParams.SpliceParams(object, "queryType"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failure is logged and shown through showTip, and the stored prefix is
                        // left unchanged.
                        LogUtils.i(e.getMessage());
                        showTip(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Expects "data" to be a JSON array of objects with a "value" key. For
                        // example, data [{"value":"A"},{"value":"B"}] stores "A" under prefix_url.
                        JSONObject object = JSONObject.parseObject(response);
                        String data = object.getString("data");
                        JSONArray array = JSONObject.parseArray(data);
                        // A missing or empty array leaves any previously stored prefix_url as it
                        // is.
                        if (array == null || array.isEmpty()) {
                            return;
                        }
                        // Only the first entry is read; later entries are ignored.
                        object = array.getJSONObject(0);
                        String value = object.getString("value");
                        SPUtils.setString("prefix_url", value);
                    }
                });
    }


}
