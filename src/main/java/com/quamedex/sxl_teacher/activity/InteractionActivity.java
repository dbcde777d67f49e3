/*
 * Screen with two tabs, notice and message, that swap two fragments shown in a single frame, and
 * that fetches the logged-in teacher's class list for those fragments. onCreate creates the
 * fragments, or takes the restored ones after recreation, then shows the notice tab and starts the
 * class request. When the request returns status 200 with a non-empty list, the class ids and
 * names are sent as parallel lists through EventBus under codes 500 and 501. Tab clicks in
 * onViewClicked swap which fragment is visible and which tab is checked and coloured.
 */
package com.quamedex.sxl_teacher.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.FragmentUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.quamedex.sxl_teacher.R;
import com.quamedex.sxl_teacher.bean.EventBusBean;
import com.quamedex.sxl_teacher.bean.EventBusMessage;
import com.quamedex.sxl_teacher.bean.LoginBean;
import com.quamedex.sxl_teacher.bean.TeacherClassBean;
import com.quamedex.sxl_teacher.bean.TestBean;
import com.quamedex.sxl_teacher.fragment.MessageFragment;
import com.quamedex.sxl_teacher.fragment.NoticeFragment;
import com.quamedex.sxl_teacher.util.RequestParams;
import com.quamedex.sxl_teacher.util.SPUtils;
import com.quamedex.sxl_teacher.view.CheckableTextView;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

import org.greenrobot.eventbus.EventBus;

public class InteractionActivity extends BaseActivity {
    @BindView(R.id.interaction_notice)
    CheckableTextView interactionNotice;
    @BindView(R.id.interaction_message)
    CheckableTextView interactionMessage;
    @BindView(R.id.interaction_frame)
    FrameLayout interactionFrame;

    /**
     * Index 0 holds the notice fragment and index 1 the message fragment; both must be set in
     * onCreate before any show or hide transaction uses them.
     */
    private Fragment[] mFragments = new Fragment[2];

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interaction);
        ButterKnife.bind(this);
        BarUtils.transparentStatusBar(this);
        BarUtils.addMarginTopEqualStatusBarHeight(findViewById(R.id.interaction_top));
        BarUtils.setStatusBarLightMode(this, true);

        // On a fresh start the two fragments are added in separate transactions, notice first,
        // which fixes the order the restore branch depends on.
        if (savedInstanceState == null) {
            mFragments[0] = new NoticeFragment();
            mFragments[1] = new MessageFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.interaction_frame, mFragments[0]).commit();
            getSupportFragmentManager().beginTransaction().add(R.id.interaction_frame, mFragments[1]).commit();
        } else {
            // Recreated: the system has restored both fragments, in the order they were added.
            mFragments[0] = getSupportFragmentManager().getFragments().get(0);
            mFragments[1] = getSupportFragmentManager().getFragments().get(1);
        }
        // Whatever tab was visible before recreation, the screen always starts on the notice tab.
        getSupportFragmentManager().beginTransaction().show(mFragments[0]).hide(mFragments[1]).commit();
        interactionNotice.setChecked(true);
        // The checked tab gets white text and the other the primary colour; onViewClicked keeps
        // the same pairing when tabs switch.
        interactionNotice.setTextColor(getResources().getColor(R.color.white));
        interactionMessage.setTextColor(getResources().getColor(R.color.primary));

        // The user saved under the key "user" supplies the id sent with the class request.
        LoginBean.DataBean.UserBean bean = SPUtils.getBaseBean("user", LoginBean.DataBean.UserBean.class);
        loadList(bean.getId());
    }

    /**
     * Stays null until a successful class response arrives.
     */
    private List<TeacherClassBean.DataBean> classList;

    private void loadList(int id) {
        JSONObject object = new JSONObject();
        // The id is sent as a string, e.g. 42 becomes "42"; SpliceParams wraps the object together
        // with the action name "getTeacherClassList".
        object.put("userId", id + "");
        OkHttpUtils.postString().url("http://203.0.113.1:8801/funny/api/teacherClass")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(RequestParams.SpliceParams(object, "getTeacherClassList"))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed request only shows the exception text; no class data is posted, so the
                // fragments receive nothing.
                ToastUtils.showLong(e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                Gson gson = new Gson();
                // The response is parsed twice: first into TestBean just to read status and msg,
                // then, on "200", into TeacherClassBean for the data list.
                TestBean testBean = gson.fromJson(response, TestBean.class);
                if (testBean.getStatus().equals("401") || testBean.getStatus().equals("404")) {
                    // On "401" or "404" the login screen is opened while this activity stays in
                    // the back stack.
                    startActivity(new Intent(InteractionActivity.this, LoginActivity.class));
                } else {
                    if (testBean.getStatus().equals("200")) {
                        TeacherClassBean bean = gson.fromJson(response, TeacherClassBean.class);
                        if (bean.getStatus().equals("200")) {
                            classList = bean.getData();
                            if (classList == null || classList.size() == 0) {
                                // With an empty list nothing is posted, so the fragments get no
                                // class ids or names.
                                ToastUtils.showLong("暂无班级");
                            } else {
                                // The first class becomes the default selection.
                                classId = classList.get(0).getClassId();
                                clasName = new ArrayList<String>();
                                clasId = new ArrayList<Integer>();
                                // Builds two lists that share indexes: for classes A with id 7 and
                                // B with id 9, clasName becomes [A, B] and clasId becomes [7, 9].
                                for (int i = 0; i < classList.size(); i++) {
                                    clasName.add(classList.get(i).getClassName());
                                    clasId.add(classList.get(i).getClassId());
                                }
                                // hand the class ids (500) and names (501) to the fragments
                                EventBus.getDefault().post(new EventBusBean<ArrayList>("", 500, clasId));
                                EventBus.getDefault().post(new EventBusBean<ArrayList>("", 501, clasName));
                            }
                        }
                    } else {
                        // Any other status shows the server's message text.
                        ToastUtils.showLong(testBean.getMsg());
                    }
                }
            }
        });
    }

    /**
     * Stays 0 until a class list has loaded.
     */
    private int classId;
    private ArrayList<String> clasName;
    private ArrayList<Integer> clasId;
    AdapterView.OnItemSelectedListener onItemSelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // The position indexes clasId, so the chosen view must list names in the same order
            // clasName was built.
            classId = clasId.get(position);
            // The chosen id is posted as text, e.g. 9 becomes "9".
            EventBus.getDefault().post(new EventBusMessage(classId + ""));
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };

    /**
     * Both back views close the screen; the two tab views swap the visible fragment. Tapping the
     * tab that is already active re-applies the same state.
     */
    @OnClick({R.id.interaction_back_icon, R.id.interaction_back_text, R.id.interaction_message, R.id.interaction_notice})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.interaction_back_icon:
                finish();
                break;
            case R.id.interaction_back_text:
                finish();
                break;
            case R.id.interaction_message:
                // Each switch commits its own transaction that shows one fragment and hides the
                // other, so the two are never visible together.
                getSupportFragmentManager().beginTransaction().show(mFragments[1]).hide(mFragments[0]).commit();
                interactionNotice.setChecked(false);
                interactionMessage.setChecked(true);
                interactionNotice.setTextColor(getResources().getColor(R.color.primary));
                interactionMessage.setTextColor(getResources().getColor(R.color.white));
                break;
            case R.id.interaction_notice:
                getSupportFragmentManager().beginTransaction().show(mFragments[0]).hide(mFragments[1]).commit();
                interactionNotice.setChecked(true);
                interactionMessage.setChecked(false);
                interactionNotice.setTextColor(getResources().getColor(R.color.white));
                interactionMessage.setTextColor(getResources().getColor(R.color.primary));
                break;
        }
    }
}
