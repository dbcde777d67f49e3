/*
 * Shows the homework screen for the stored course: three pager tabs, plus a picker for choosing a
 * grade template. Creating the view posts a request with the stored term and today's date. The
 * pager adapter is attached only when that response arrives, seeded with the first returned
 * paper's name and id if there is one. Picking a template turns the picker index into a
 * course-specific id in MyApplication.template_id and fetches that template's rule, which is
 * stored in a course-specific MyApplication field. onResume reads the shared id back to restore
 * the label.
 */
package com.quamedex.sxl_teacher.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.addapp.pickers.common.LineConfig;
import cn.addapp.pickers.listeners.OnItemPickListener;
import cn.addapp.pickers.listeners.OnSingleWheelListener;
import cn.addapp.pickers.picker.SinglePicker;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.quamedex.sxl_teacher.MyApplication;
import com.quamedex.sxl_teacher.R;
import com.quamedex.sxl_teacher.activity.LoginActivity;
import com.quamedex.sxl_teacher.bean.AutoPaperBean;
import com.quamedex.sxl_teacher.bean.LoginBean;
import com.quamedex.sxl_teacher.bean.RuleLianBean;
import com.quamedex.sxl_teacher.bean.RuleSongBean;
import com.quamedex.sxl_teacher.bean.RuleXiBean;
import com.quamedex.sxl_teacher.bean.TemplateBean;
import com.quamedex.sxl_teacher.bean.TestBean;
import com.quamedex.sxl_teacher.util.RequestParams;
import com.quamedex.sxl_teacher.util.SPUtils;
import com.google.gson.Gson;
import com.kekstudio.dachshundtablayout.DachshundTabLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

public class ExerciseFragment extends BaseFragment {

    /**
     * Tab titles in pager order; getCount uses its length, so the pager has exactly three pages,
     * matching getItem positions 0 to 2.
     */
    private static final String[] NAME = new String[]{"个人", "校本", "区域"};

    String TAG = "ExerciseFragmentTAG";
    private DachshundTabLayout tabLayout;
    private ViewPager viewPager;
    private TextView template;
    private String courseId;
    /**
     * Six grade template labels; a picked index 0 to 5 is offset per course to form the template
     * id, and onResume reverses that offset to look a label up here.
     */
    private ArrayList<String> list;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_exercise, container, false);
        Log.i(TAG, "onCreateView");
        BarUtils.transparentStatusBar(getActivity());
        BarUtils.addMarginTopEqualStatusBarHeight(view.findViewById(R.id.fragment_exercise_top));
        BarUtils.setStatusBarLightMode(getActivity(), true);
        viewPager = view.findViewById(R.id.view_pager);
        // A limit of 2 with three pages keeps every tab's fragment alive while switching tabs.
        viewPager.setOffscreenPageLimit(2);
        // Only starts the request; the ViewPager gets its adapter later, in the response callback.
        autoData();
        tabLayout = view.findViewById(R.id.tab_layout);
        tabLayout.setupWithViewPager(viewPager);
        template = view.findViewById(R.id.work_template);
        template.setOnClickListener(onClickListener);
        list = new ArrayList<>();
        list.add("一年级模板");
        list.add("二年级模板");
        list.add("三年级模板");
        list.add("四年级模板");
        list.add("五年级模板");
        list.add("六年级模板");
        // Read after the view is built; the click listener and onResume both rely on it being set
        // here.
        courseId = SPUtils.getString("courseId");
        return view;
    }

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The pickable items are the six labels in list, so the index reported on a pick is 0
            // to 5.
            SinglePicker<String> picker = new SinglePicker<>(getActivity(), list);
            picker.setCanLoop(false);
            picker.setLineVisible(true);
            picker.setTextSize(16);
            picker.setSelectedIndex(8);
            picker.setWheelModeEnable(false);
            picker.setWeightEnable(true);
            picker.setWeightWidth(1);
            picker.setSelectedTextColor(0xFF000000);
            picker.setUnSelectedTextColor(0xFF888888);
            LineConfig config = new LineConfig();
            config.setColor(0xFF000000);//线颜色
            config.setAlpha(140);
            picker.setLineConfig(config);
            picker.setOnSingleWheelListener(new OnSingleWheelListener() {
                @Override
                public void onWheeled(int index, String item) {
                }
            });
            picker.setOnItemPickListener(new OnItemPickListener<String>() {
                @Override
                public void onItemPicked(int index, String item) {
                    template.setText(item);
                    // Each course owns a block of six ids: "10" gives 1 to 6, "11" gives 7 to 12,
                    // "12" gives 13 to 18. For example, index 2 on course "11" becomes 9. For any
                    // other course the shared id keeps its previous value but is still sent below.
                    switch (courseId) {
                        case "10":
                            MyApplication.template_id = index + 1;
                            break;
                        case "11":
                            MyApplication.template_id = index + 7;
                            break;
                        case "12":
                            MyApplication.template_id = index + 13;
                            break;
                        default:
                            break;
                    }
                    getTemplate(courseId, MyApplication.template_id);
                }
            });
            picker.show();
        }
    };

    /**
     * Sends courseId and the id as strings; on a 200 reply, the rule of the first returned
     * template becomes the rule object for that course.
     */
    public void getTemplate(final String courseId, int templateId) {
        JSONObject obj = new JSONObject();
        obj.put("courseId", courseId);
        obj.put("id", templateId + "");
        OkHttpUtils.postString().url("http://203.0.113.10:8801/funny/api/homeworkTemplate")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(RequestParams.SpliceParams(obj, "getTemplate"))
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShort(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Replies arriving after the fragment's view is gone are dropped, so no UI
                        // or navigation work runs on a detached fragment.
                        if (getView() == null) return;
                        Gson gson = new Gson();
                        // The reply is parsed first only for its status. 401 and 404 open the
                        // login screen, any other non-200 status shows the server message, and
                        // only a 200 reply is parsed again as the full bean.
                        TestBean testBean = gson.fromJson(response, TestBean.class);
                        if (testBean.getStatus().equals("401") || testBean.getStatus().equals("404")) {
                            startActivity(new Intent(getActivity(), LoginActivity.class));
                        } else {
                            if (!testBean.getStatus().equals("200")) {
                                ToastUtils.showLong(testBean.getMsg());
                            } else {
                                TemplateBean templateBean = gson.fromJson(response, TemplateBean.class);
                                // An empty or missing list changes nothing, so the rule objects
                                // from an earlier pick stay in place.
                                if (templateBean.getData() == null || templateBean.getData().size() == 0) {
                                } else {
                                    TemplateBean.DataBean bean = templateBean.getData().get(0);
                                    // The rule arrives as a JSON string inside the reply and is
                                    // parsed a second time into the bean for that course.
                                    String rule = bean.getRule();
                                    if (courseId.equals("10")) {
                                        //乐器规则
                                        MyApplication.song = gson.fromJson(rule, RuleSongBean.class);
                                    } else if (courseId.equals("11")) {
                                        //习字规则
                                        MyApplication.xi = gson.fromJson(rule, RuleXiBean.class);
                                    } else if (courseId.equals("12")) {
                                        //练字规则
                                        MyApplication.lian = gson.fromJson(rule, RuleLianBean.class);
                                    }
                                }
                            }
                        }
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Zero means no template has been picked yet, so the label is left alone.
        int templateId = MyApplication.template_id;
        // 模板id按课程分段，每门课6个：别的课程的模板不在本课程的列表里
        if (templateId == 0 || !courseId.equals((templateId - 1) / 6 + 10 + "")) {
            return;
        }
        switch (courseId) {
            case "10":
                template.setText(list.get(templateId - 1));
                break;
            case "11":
                template.setText(list.get(templateId - 7));
                break;
            case "12":
                template.setText(list.get(templateId - 13));
                break;
            default:
                break;
        }
    }

    /**
     * Builds the query from the term saved in preferences (grade, semester and id), the stored
     * course and today's date.
     */
    private void autoData() {
        LoginBean.DataBean.UserBean.TermBean termBean = SPUtils.getBaseBean("term", LoginBean.DataBean.UserBean.TermBean.class);
        String courseId = SPUtils.getString("courseId");
        String date = TimeUtils.getNowString();
        JSONObject obj = new JSONObject();
        obj.put("courseId", courseId);
        obj.put("grade", termBean.getGrade() + "");
        obj.put("semester", termBean.getSemester() + "");
        // Keeps only the date part of the current time string and pins the time to midnight, so
        // every call on the same day sends the same teachingTime.
        obj.put("teachingTime", date.split(" ")[0] + " 00:00:00");
        obj.put("termId", termBean.getId() + "");
        OkHttpUtils.postString().url("http://203.0.113.10:8801/funny/api/homework")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(RequestParams.SpliceParams(obj, "autoPaper"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShort(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (getView() == null) return;
                        Gson gson = new Gson();
                        TestBean testBean = gson.fromJson(response, TestBean.class);
                        if (testBean.getStatus().equals("401") || testBean.getStatus().equals("404")) {
                            startActivity(new Intent(getActivity(), LoginActivity.class));
                        } else {
                            if (!testBean.getStatus().equals("200")) {
                                ToastUtils.showLong(testBean.getMsg());
                            } else {
                                AutoPaperBean autoPaperBean = gson.fromJson(response, AutoPaperBean.class);
                                // This local list shadows the template label field; it holds the
                                // returned papers.
                                List<AutoPaperBean.DataBean> list = autoPaperBean.getData();
                                if (list == null || list.size() == 0) {
                                    // With no paper returned, the adapter gets no name or id, so
                                    // every tab fragment is built with its no-argument
                                    // constructor.
                                    viewPager.setAdapter(new PagerAdapter(getChildFragmentManager()));
                                    // Opens the third tab, the district page, by default in both
                                    // branches.
                                    viewPager.setCurrentItem(2);
                                } else {
                                    AutoPaperBean.DataBean dataBean = list.get(0);
                                    // Only the first paper is used; its display name joins the
                                    // material, unit and paper names, and its id is passed as a
                                    // string.
                                    viewPager.setAdapter(new PagerAdapter(getChildFragmentManager(), dataBean.getMaterialName() + dataBean.getUnitName() + dataBean.getName(), dataBean.getId() + ""));
                                    viewPager.setCurrentItem(2);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Creates each tab's fragment once and caches it per position, passing the seeded paper name
     * and id to the fragment only when both are non-empty.
     */
    public class PagerAdapter extends FragmentStatePagerAdapter {
        PersonFragment personFragment;
        DistrictFragment districtFragment;
        SchoolFragment schoolFragment;
        String name = "";
        String id = "";

        public PagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public PagerAdapter(FragmentManager fm, String name, String id) {
            super(fm);
            this.name = name;
            this.id = id;
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    if (personFragment == null) {
                        // Both name and id must be non-empty; the no-argument constructor leaves
                        // them as "", which selects the plain constructor.
                        if (!name.equals("") && !id.equals("")) {
                            personFragment = new PersonFragment(name, id);
                        } else {
                            personFragment = new PersonFragment();
                        }
                    }
                    return personFragment;
                case 1:
                    if (schoolFragment == null) {
                        if (!name.equals("") && !id.equals("")) {
                            schoolFragment = new SchoolFragment(name, id);
                        } else {
                            schoolFragment = new SchoolFragment();
                        }
                    }
                    return schoolFragment;
                case 2:
                    if (districtFragment == null) {
                        if (!name.equals("") && !id.equals("")) {
                            districtFragment = new DistrictFragment(name, id);
                        } else {
                            districtFragment = new DistrictFragment();
                        }
                    }
                    return districtFragment;
            }
            // Reached only for positions beyond 2, which getCount never produces with three
            // titles.
            return new PageFragment();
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

    /**
     * Plain page that only inflates a fixed layout; the adapter returns it for positions it does
     * not handle.
     */
    public static class PageFragment extends Fragment {

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return inflater.inflate(R.layout.fragment_page, container, false);
        }
    }
}
