/*
 * Lets the teacher choose homework content from three tabs (personal, school and district) and
 * pick a grade template. onCreate reads flag and id from the Intent and passes both to each tab
 * fragment. It reads courseId from SPUtils and, if MyApplication.template_id is already set, shows
 * that grade's label. Picking a grade turns the list index into a template id offset by course
 * (singing "10" adds 1, writing "11" adds 7, voice "12" adds 13), stores it in
 * MyApplication.template_id, and calls getTemplate. getTemplate stores the fetched rule in the
 * matching static field of MyApplication. That shared static state carries the choice to other
 * screens.
 */
package com.quamedex.sxl_teacher.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.addapp.pickers.common.LineConfig;
import cn.addapp.pickers.listeners.OnItemPickListener;
import cn.addapp.pickers.listeners.OnSingleWheelListener;
import cn.addapp.pickers.picker.SinglePicker;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.quamedex.sxl_teacher.MyApplication;
import com.quamedex.sxl_teacher.R;
import com.quamedex.sxl_teacher.bean.RuleLianBean;
import com.quamedex.sxl_teacher.bean.RuleSongBean;
import com.quamedex.sxl_teacher.bean.RuleXiBean;
import com.quamedex.sxl_teacher.bean.TemplateBean;
import com.quamedex.sxl_teacher.bean.TestBean;
import com.quamedex.sxl_teacher.fragment.DistrictFragment;
import com.quamedex.sxl_teacher.fragment.PersonFragment;
import com.quamedex.sxl_teacher.fragment.SchoolFragment;
import com.quamedex.sxl_teacher.util.RequestParams;
import com.quamedex.sxl_teacher.util.SPUtils;
import com.google.gson.Gson;
import com.kekstudio.dachshundtablayout.DachshundTabLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.MediaType;

public class ContentSelectActivity extends BaseActivity {

    /**
     * flag and id come from the launching Intent and are passed unchanged to every tab fragment.
     */
    private String flag;
    private String id;
    /**
     * Tab titles; their count, 3, is also the page count returned by PagerAdapter.getCount.
     */
    private static final String[] NAME = {"个人", "校本", "区域"};

    private ViewPager viewPager;

    private TextView template;

    private DachshundTabLayout tabLayout;

    /**
     * Six grade labels; index 0 to 5 is the grade offset that is added to or subtracted from the
     * per-course base id.
     */
    private ArrayList<String> list;

    private String courseId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_select_activity);
        ButterKnife.bind(this);
        BarUtils.transparentStatusBar(this);
        BarUtils.addMarginTopEqualStatusBarHeight(findViewById(R.id.content_select_top));
        BarUtils.setStatusBarLightMode(this, true);

        flag = getIntent().getStringExtra("flag");
        id = getIntent().getStringExtra("id");
        viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(new PagerAdapter(getSupportFragmentManager()));
        // A limit of 2 on a three-page pager keeps every tab in memory while any tab is shown.
        viewPager.setOffscreenPageLimit(2);
        tabLayout = findViewById(R.id.tab_layout);

        // Tab labels are read from PagerAdapter.getPageTitle, so the adapter must be set before
        // this call.
        tabLayout.setupWithViewPager(viewPager);


        template = this.findViewById(R.id.content_select_work_template);

        list = new ArrayList<>();
        list.add("一年级模板");
        list.add("二年级模板");
        list.add("三年级模板");
        list.add("四年级模板");
        list.add("五年级模板");
        list.add("六年级模板");

        // courseId decides which id range the template id falls in and which rule bean getTemplate
        // fills.
        courseId = SPUtils.getString("courseId");


        /**
         * TemplateId   1-6   唱歌模板每个年级
         *              7-12  习字模板每个年级
         *              13-18 练声模板每个年级
         */
        if (MyApplication.template_id != 0) {
            // 0 means no template has been chosen yet. Otherwise the course base is subtracted to
            // get the label index; for example course "11" with template_id 9 gives 9 - 7 = 2, the
            // third label in list.
            switch (courseId) {
                case "10"://唱歌
                    template.setText(list.get(MyApplication.template_id - 1));
                    break;
                case "11"://习字
                    template.setText(list.get(MyApplication.template_id - 7));
                    break;
                case "12"://练声
                    template.setText(list.get(MyApplication.template_id - 13));
                    break;
                default:
                    break;
            }
        }

        // The screen opens on the third tab, the district page.
        viewPager.setCurrentItem(2);
    }


    @OnClick({R.id.content_select_back_icon, R.id.content_select_back_text, R.id.content_select_work_template})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.content_select_back_icon:
            // Both back views fall through to the same finish.
            case R.id.content_select_back_text:
                finish();
                break;
            case R.id.content_select_work_template:
                SinglePicker<String> picker1 = new SinglePicker<>(ContentSelectActivity.this, list);

                picker1.setCanLoop(false);//禁用循环
                picker1.setLineVisible(true);//显示横线
                picker1.setTextSize(16);
                picker1.setSelectedIndex(8);
                picker1.setWheelModeEnable(false);
                picker1.setWeightEnable(true);
                picker1.setWeightWidth(1);
                picker1.setSelectedTextColor(0xFF000000);//最高字节是透明度
                picker1.setUnSelectedTextColor(0xFF888888);
                LineConfig config = new LineConfig();
                config.setColor(0xFF000000);//线颜色
                config.setAlpha(140);//线透明度
                picker1.setLineConfig(config);
                picker1.setOnSingleWheelListener(new OnSingleWheelListener() {
                    @Override
                    public void onWheeled(int index, String item) {

                    }
                });
                picker1.setOnItemPickListener(new OnItemPickListener<String>() {
                    @Override
                    public void onItemPicked(int index, String item) {//item是选择的那个item
                        template.setText(item);
                        switch (courseId) {
                            case "10"://唱歌
                                // Inverse of the mapping in onCreate; for example course "12" with
                                // picked index 3 stores 3 + 13 = 16.
                                MyApplication.template_id = index + 1;
                                break;
                            case "11"://习字
                                MyApplication.template_id = index + 7;
                                break;
                            case "12"://练声
                                MyApplication.template_id = index + 13;
                                break;
                            default:
                                break;
                        }
                        // For a course outside 10 to 12, template_id keeps its earlier value and
                        // that value is requested again.
                        getTemplate(courseId, MyApplication.template_id);


                    }
                });
                picker1.show();
                break;
            default:
                break;
        }
    }

    /**
     * Requests the template with the given course and id under the action "getTemplate". On status
     * 200 only the first returned entry is used: its rule field is itself JSON text and is parsed
     * a second time into the rule bean for the course.
     */
    public void getTemplate(String courseId, int template_id) {
        JSONObject object = new JSONObject();
        object.put("courseId", courseId);
        // Concatenating with an empty string sends the id as a JSON string, not a number.
        object.put("id", template_id + "");
        OkHttpUtils
                .postString()
                .url("http://203.0.113.10:8801/funny/api/homeworkTemplate")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(RequestParams.SpliceParams(object, "getTemplate"))
                .build() //网络请求模块去执行这个请求
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShort(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Gson gson = new Gson();
                        TestBean testBean = gson.fromJson(response, TestBean.class);
                        if (testBean.getStatus().equals("401") || testBean.getStatus().equals("404")) {
                            startActivity(new Intent(ContentSelectActivity.this, LoginActivity.class));

                        } else if (testBean.getStatus().equals("200")) {
                            TemplateBean bean = gson.fromJson(response, TemplateBean.class);

                            // A null or empty data list leaves the previously stored rule beans
                            // untouched.
                            if (bean.getData() != null && bean.getData().size() != 0) {
                               String rule = bean.getData().get(0).getRule();
                               // This is the method's courseId parameter, not the field, so the
                               // bean chosen follows the course that was requested.
                               if (courseId.equals("10")){
                                   MyApplication.song = gson.fromJson(rule, RuleSongBean.class);
                               }else if (courseId.equals("11")){
                                   MyApplication.xi = gson.fromJson(rule, RuleXiBean.class);
                               }else if (courseId.equals("12")){
                                   MyApplication.lian = gson.fromJson(rule, RuleLianBean.class);
                               }
                            }

                        } else {
                            ToastUtils.showLong(testBean.getMsg());
                        }
                    }
                });
    }


    /**
     * Returned only for positions outside 0 to 2, which getCount never yields.
     */
    public static class PageFragment extends android.support.v4.app.Fragment {

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return inflater.inflate(R.layout.fragment_page, container, false);
        }
    }

    /**
     * Each tab fragment is created on first request and cached in a field, so later getItem calls
     * for the same position return the same instance.
     */
    public class PagerAdapter extends FragmentStatePagerAdapter {

        PersonFragment personFragment;
        SchoolFragment schoolFragment;
        DistrictFragment districtFragment;

        public PagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public android.support.v4.app.Fragment getItem(int position) {
            switch (position) {
                case 0:
                    if (personFragment == null) {
                        personFragment = new PersonFragment(flag, id);
                    }
                    return personFragment;
                case 1:
                    if (schoolFragment == null) {
                        schoolFragment = new SchoolFragment(flag, id);
                    }
                    return schoolFragment;
                case 2:
                    if (districtFragment == null) {
                        districtFragment = new DistrictFragment(flag, id);
                    }
                    return districtFragment;
                default:
                    return new PageFragment();
            }
        }

        @Override
        public int getCount() {
            return NAME.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return NAME[position];
        }
    }

}
