/*
 * Shows a teacher's list of dictionary items for one subject, fetched from a dict endpoint and
 * rendered by PersonAdapter inside a pull-to-refresh XRecyclerView. The request's type starts from
 * MyApplication.type and is switched by three subject buttons, each of which works only when the
 * stored courseId ("10", "11" or "12") matches it. A section title and unit id arrive either
 * through the two-argument constructor or through a sticky EventBus event with flag "person", and
 * both reach the adapter on the next successful load. The pull-refresh listener, the subject
 * buttons and initView all reload through loadData.
 */
package com.quamedex.sxl_teacher.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.quamedex.sxl_teacher.MyApplication;
import com.quamedex.sxl_teacher.R;
import com.quamedex.sxl_teacher.activity.LoginActivity;
import com.quamedex.sxl_teacher.activity.MateriaActivity;
import com.quamedex.sxl_teacher.adapter.PersonAdapter;
import com.quamedex.sxl_teacher.bean.DictBean;
import com.quamedex.sxl_teacher.bean.EventBusPserson;
import com.quamedex.sxl_teacher.bean.TestBean;
import com.quamedex.sxl_teacher.util.RequestParams;
import com.quamedex.sxl_teacher.util.SPUtils;
import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.MediaType;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonFragment extends BaseFragment {

    /**
     * Bound when onCreateView calls ButterKnife.bind and set back to null by unbind in
     * onDestroyView.
     */
    @BindView(R.id.person_text)
    TextView personText;
    @BindView(R.id.person_song)
    TextView personSong;
    @BindView(R.id.person_xi)
    TextView personXi;
    @BindView(R.id.person_lian)
    TextView personLian;
    @BindView(R.id.person_rg)
    LinearLayout personRg;
    private final String TAG = "PersonFragmentTAG";
    /**
     * Passed unchanged as the third PersonAdapter argument on every successful load.
     */
    private final String ID = "1";
    private Gson gson;
    /**
     * Dictionary type sent in each request; a subject button click replaces it, so later pull
     * refreshes keep using the last chosen subject.
     */
    private String type;
    private String courseId;
    /**
     * Section title shown in personText until a section is chosen; the adapter receives
     * personText's current text, not this field.
     */
    private String flag = "选择章节";
    /**
     * Unit id of the chosen section, empty until the two-argument constructor or a "person" event
     * sets it.
     */
    private String unitId = "";
    private XRecyclerView mRecyclerView;
    Unbinder unbinder;

    /**
     * The system uses this constructor when it recreates the fragment, so flag and unitId fall
     * back to their defaults in that case.
     */
    public PersonFragment() {
        type = MyApplication.type;
    }

    /**
     * Seeds the section title and unit id so the first load already carries them; the
     * ValidFragment lint check is suppressed because this constructor takes arguments.
     */
    @SuppressLint("ValidFragment")
    public PersonFragment(String section, String id) {
        type = MyApplication.type;
        flag = section;
        unitId = id;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_person, container, false);
        // Binding must come before initView, which reads personSong, personXi, personLian and
        // personText.
        unbinder = ButterKnife.bind(this, view);
        initView(view);
        // Registered after initView, so a sticky event delivered during registration finds
        // mRecyclerView already set up.
        EventBus.getDefault().register(this);
        return view;
    }

    private void initView(View view) {
        // Courses "10", "11" and "12" map to personSong, personXi and personLian; the matching
        // button is highlighted and is the only one whose click reloads data.
        courseId = SPUtils.getString("courseId");

        if (courseId.equals("10")) {
            personSong.setBackgroundResource(R.drawable.shape_sxl_bt_on);
        } else if (courseId.equals("11")) {
            personXi.setBackgroundResource(R.drawable.shape_sxl_bt_on);
        } else if (courseId.equals("12")) {
            personLian.setBackgroundResource(R.drawable.shape_sxl_bt_on);
        }

        personText.setText(flag);


        mRecyclerView = view.findViewById(R.id.person_recyclerview);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        // Only pull-to-refresh is used; each load replaces the whole list, so there is no paging.
        mRecyclerView.setLoadingMoreEnabled(false);
        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.setLoadingMoreProgressStyle(4);
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Waits 500 ms before the request; the runnable reads the type field when it runs,
                // so a subject switched in the meantime is used.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        //RecyclerView数据
                        loadData(type);
                    }
                }, 500);
            }

            @Override
            public void onLoadMore() {
            }
        });
        // Initial load with the type taken from MyApplication.type.
        loadData(type);
    }

    private void loadData(String type) {
        // The body starts as {"type": type} and is passed with "queryType" to
        // RequestParams.SpliceParams, which builds the posted string.
        JSONObject object = new JSONObject();
        object.put("type", type);
        OkHttpUtils
                .postString()
                .url("http://203.0.113.10:8801/funny/api/dict")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(RequestParams.SpliceParams(object, "queryType"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The reply can arrive after onDestroyView; with no view, the bound fields
                        // and the list must not be touched.
                        if (getView() == null) return;
                        // Stops the refresh indicator on failure as well as on success.
                        mRecyclerView.refreshComplete();
                        ToastUtils.showLong("请求失败,请联系管理员" + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (getView() == null) return;
                        mRecyclerView.refreshComplete();
                        gson = new Gson();
                        // Parsed first as TestBean only to read status and msg: 401 or 404 opens
                        // LoginActivity, 200 re-parses the same body as DictBean, and anything
                        // else shows msg.
                        TestBean testBean = gson.fromJson(response, TestBean.class);
                        if (testBean.getStatus().equals("401") || testBean.getStatus().equals("404")) {
                            //跳转到登录页面
                            startActivity(new Intent(getActivity(), LoginActivity.class));
                        } else if (testBean.getStatus().equals("200")) {
                            //成功
                            DictBean dictBean = gson.fromJson(response, DictBean.class);
                            if (dictBean.getStatus().equals("200")) {
                                // Each success installs a new adapter with the current personText
                                // text, so a section set by an event is reflected here.
                                mRecyclerView.setAdapter(new PersonAdapter(getActivity(), dictBean.getData(), ID, unitId, personText.getText().toString()));
                            } else {
                                ToastUtils.showLong(dictBean.getMsg());
                            }
                        } else {
                            //其它错误信息
                            ToastUtils.showLong(testBean.getMsg());
                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Paired with the register in onCreateView, so the next view creation can register again.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    @OnClick({R.id.person_select_section, R.id.person_song, R.id.person_xi, R.id.person_lian})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.person_select_section:
                // Opens section selection with flag "person" and the current courseId;
                // onEventMainThread accepts only events whose flag is "person".
                Intent intent = new Intent(getActivity(), MateriaActivity.class);
                intent.putExtra("flag", "person");
                intent.putExtra("courseId", courseId);
                startActivity(intent);
                break;
            case R.id.person_song:
                // A subject button reloads only for the teacher's own course. For example,
                // courseId "11" lets personXi switch type to "characters_type", while personSong
                // and personLian only show a toast.
                if (courseId.equals("10")) {
                    type = "question_types";
                    // refresh() puts the list into its refreshing state, and the delayed loadData
                    // then fetches the new type.
                    mRecyclerView.refresh();
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            //RecyclerView数据
                            loadData(type);
                        }
                    }, 500);
                } else {
                    ToastUtils.showShort("您不是本学科老师，无法布置该学科作业！");
                }
                break;
            case R.id.person_xi:
                if (courseId.equals("11")) {
                    type = "characters_type";
                    mRecyclerView.refresh();
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            //RecyclerView数据
                            loadData(type);
                        }
                    }, 500);
                } else {
                    ToastUtils.showShort("您不是本学科老师，无法布置该学科作业！");
                }
                break;
            case R.id.person_lian:
                if (courseId.equals("12")) {
                    type = "operation_type";
                    mRecyclerView.refresh();
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            //RecyclerView数据
                            loadData(type);
                        }
                    }, 500);
                } else {
                    ToastUtils.showShort("您不是本学科老师，无法布置该学科作业！");
                }
                break;
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusPserson pserson) {
        // Because the event is sticky, a selection posted before this fragment registered is still
        // applied on registration; events with other flags are ignored.
        if (pserson.getFlag().equals("person")) {
            personText.setText(pserson.getSection());
            unitId = pserson.getId();
            mRecyclerView.refresh();
        }
    }

}
