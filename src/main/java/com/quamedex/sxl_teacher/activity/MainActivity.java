/*
 * Runs the main screen: a pager of four fragments driven by a bottom tab bar. onCreate wires the
 * pager and tabs and closes other activities. It then derives MyApplication.template_id from the
 * stored grade and courseId and starts two background requests. One stores the homework rule
 * template into MyApplication; the other checks for an upgrade and may show a blocking dialog. Tab
 * changes can play a sound, EventBus events can switch the page, and the back key needs two quick
 * presses to quit.
 */
package com.quamedex.sxl_teacher.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chaychan.library.BottomBarItem;
import com.chaychan.library.BottomBarLayout;
import com.quamedex.sxl_teacher.MyApplication;
import com.quamedex.sxl_teacher.R;
import com.quamedex.sxl_teacher.adapter.MainAdapter;
import com.quamedex.sxl_teacher.bean.EventBusBean;
import com.quamedex.sxl_teacher.bean.LoginBean;
import com.quamedex.sxl_teacher.bean.RuleLianBean;
import com.quamedex.sxl_teacher.bean.RuleSongBean;
import com.quamedex.sxl_teacher.bean.RuleXiBean;
import com.quamedex.sxl_teacher.bean.TemplateBean;
import com.quamedex.sxl_teacher.bean.TestBean;
import com.quamedex.sxl_teacher.bean.UpdateBean;
import com.quamedex.sxl_teacher.fragment.BaseFragment;
import com.quamedex.sxl_teacher.fragment.ExerciseFragment;
import com.quamedex.sxl_teacher.fragment.LessonFragment;
import com.quamedex.sxl_teacher.fragment.MainFragment;
import com.quamedex.sxl_teacher.fragment.PersonalFragment;
import com.quamedex.sxl_teacher.util.RequestParams;
import com.quamedex.sxl_teacher.util.SPUtils;
import com.quamedex.sxl_teacher.viewpage.MainViewPager;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity {

    @BindView(R.id.vp_content)
    MainViewPager mVpContent;
    @BindView(R.id.bbl)
    BottomBarLayout mBottomBarLayout;

    /**
     * Pages in the order the adapter shows them; initData must fill it before initListener builds
     * the adapter.
     */
    private List<BaseFragment> mFragmentList = new ArrayList<>();
    /**
     * Set in onCreate to the latest instance so other code can reach it statically.
     */
    public static MainActivity mMainActivity;
    /**
     * Time in ms of the last back press that showed the exit hint; 0 until the first press.
     */
    private long exitTime = 0;
    private SoundPool mSoundPool;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        mMainActivity = this;
        ButterKnife.bind(this);
        // Registration is needed for onEventMainThread to receive events; onDestroy undoes it.
        EventBus.getDefault().register(this);

        initData();
        initListener();

        //底部tab栏样式
        mBottomBarLayout.setSmoothScroll(false);

        // Finishes every other open activity, leaving only the newest one.
        ActivityUtils.finishAllActivitiesExceptNewest();

        // The grade plus a course offset gives the template id. Example: grade 3 with course "11"
        // gives 3 + 6 = 9, and with "12" gives 15. Any other courseId leaves template_id
        // unchanged.
        int grade = SPUtils.getBaseBean("term", LoginBean.DataBean.UserBean.TermBean.class).getGrade();
        String courseId = SPUtils.getString("courseId");
        switch (courseId) {
            case "10":
                MyApplication.template_id = grade;
                break;
            case "11":
                grade = grade + 6;
                MyApplication.template_id = grade;
                break;
            case "12":
                grade = grade + 12;
                MyApplication.template_id = grade;
                break;
        }

        //更正作业模板
        getTemplate(courseId, MyApplication.template_id);
        //版本更新
        update();
        //加载音效
        mSoundPool = new SoundPool(3, AudioManager.STREAM_SYSTEM, 0);
        // This is the pool's only load, and the tab listener plays it by sound ID 1.
        mSoundPool.load(this, R.raw.turn_page, 1);
    }

    /**
     * Sends os, type and the installed version name. When the reply's data has updated == 1, it
     * shows a dialog whose confirm button opens the download URL through ACTION_VIEW. Request
     * failures show nothing.
     */
    private void update() {

        JSONObject object = new JSONObject();
        object.put("os", "2");
        object.put("type", "2");
        object.put("curVer", AppUtils.getAppVersionName());

        OkHttpUtils.postString()
                .url("http://203.0.113.10:8801/funny/api/app")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(RequestParams.SpliceParams(object, "upgrade"))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                Gson gson = new Gson();
                UpdateBean updateBean = gson.fromJson(response, UpdateBean.class);
                UpdateBean.DataBean data = updateBean.getData();

                if (data != null && data.getUpdated() == 1) {
                    showMyDialog(data.getTitle(), data.getUpdateDesc(), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Uri uri = Uri.parse(data.getDowloadUrl());
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(intent);
                        }
                    });
                }
            }
        });
    }

    /**
     * setCancelable(false) stops back presses and outside taps from closing the alert, so only the
     * single confirm button dismisses it.
     */
    public void showMyDialog(String title, String desc, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle(title).setMessage(desc).setCancelable(false).setPositiveButton("确认", listener).show();
    }

    /**
     * Fetches the template for a course and id, then parses the first template's rule JSON into
     * the matching MyApplication field: "10" to song, "11" to xi, "12" to lian. Status 401 or 404
     * opens the login screen; other non-200 statuses toast the server message.
     */
    public void getTemplate(String courseId, int id) {

        JSONObject object = new JSONObject();
        object.put("courseId", courseId);
        object.put("id", id + "");

        OkHttpUtils.postString()
                .url("http://203.0.113.10:8801/funny/api/homeworkTemplate")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(RequestParams.SpliceParams(object, "getTemplate"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShort(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Gson gson = new Gson();
                        // The reply is parsed twice: first into TestBean just for status and msg,
                        // then into TemplateBean once status is "200".
                        TestBean testBean = gson.fromJson(response, TestBean.class);
                        if (testBean.getStatus().equals("401") || testBean.getStatus().equals("404")) {
                            startActivity(new Intent(MainActivity.this, LoginActivity.class));
                        } else if (testBean.getStatus().equals("200")) {
                            TemplateBean templateBean = gson.fromJson(response, TemplateBean.class);
                            // A missing or empty list keeps the earlier rule objects; only the
                            // first entry is used.
                            if (templateBean.getData() != null && templateBean.getData().size() != 0) {
                                // rule is itself a JSON string, so Gson parses it a second time
                                // into the course-specific bean.
                                String rule = templateBean.getData().get(0).getRule();
                                if (courseId.equals("10")) {
                                    MyApplication.song = gson.fromJson(rule, RuleSongBean.class);
                                } else if (courseId.equals("11")) {
                                    MyApplication.xi = gson.fromJson(rule, RuleXiBean.class);
                                } else if (courseId.equals("12")) {
                                    MyApplication.lian = gson.fromJson(rule, RuleLianBean.class);
                                }
                            }
                        } else {
                            ToastUtils.showLong(testBean.getMsg());
                        }
                    }
                });
    }

    private void initData() {
        //首页Fragment
        MainFragment mainFragment = new MainFragment();
        mFragmentList.add(mainFragment);

        //作业Fragment
        ExerciseFragment exerciseFragment = new ExerciseFragment();
        mFragmentList.add(exerciseFragment);

        //授课Fragment
        LessonFragment lessonFragment = new LessonFragment();
        mFragmentList.add(lessonFragment);

        //我Fragment
        PersonalFragment personalFragment = new PersonalFragment();
        mFragmentList.add(personalFragment);
    }

    private void initListener() {
        // With four pages, up to two pages on each side of the current one stay alive instead of
        // being recreated.
        mVpContent.setOffscreenPageLimit(2);
        mVpContent.setAdapter(new MainAdapter(getSupportFragmentManager(), mFragmentList));
        mBottomBarLayout.setViewPager(mVpContent);
        mBottomBarLayout.setOnItemSelectedListener(new BottomBarLayout.OnItemSelectedListener() {
            @Override
            public void onItemSelected(BottomBarItem bottomBarItem, int previousPosition, int currentPosition) {
                // Plays at full volume on both sides, priority 0, no loop, normal rate. A missing
                // "sound" preference counts as true.
                if (SPUtils.getBoolean("sound", true)) {
                    mSoundPool.play(1, 1, 1, 0, 0, 1);
                }
            }
        });
    }

    //EventBus=========================================================================================
    @Override
    protected void onDestroy() {
        // Unregisters the EventBus subscriber and frees the sound pool.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        mSoundPool.release();
    }

    /**
     * Runs on the main thread, so the pager can be changed here. Only code 101112 acts, and its
     * data must be an Integer page index, or the cast throws.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusBean eventBusBean) {
        //主页调整底部tab栏
        if (eventBusBean.getCode() == 101112) {
            int position = (int) eventBusBean.getData();
            mVpContent.setCurrentItem(position);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Example: a press at 5000 ms shows the hint and sets exitTime; a press at 5800 ms is 800
        // ms later, so the process exits. Returning true keeps the default back handling from
        // running.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            if ((System.currentTimeMillis() - exitTime) > 1000) {
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT)
                        .show();
                exitTime = System.currentTimeMillis();
            } else {
                System.exit(0);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
