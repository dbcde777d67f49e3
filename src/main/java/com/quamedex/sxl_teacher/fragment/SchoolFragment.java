/*
 * Shows a refreshable list of dictionary entries of one type and lets the teacher pick a chapter
 * for it. loadData posts the current type and, on a 200 response, builds a new PersonAdapter with
 * the chapter id and the header text. The stored courseId decides which of three subject buttons
 * is highlighted and which of them may switch the type. Picking a chapter starts MateriaActivity,
 * and a sticky EventBusPserson event flagged "school" updates the header and chapter id and
 * refreshes the list.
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

public class SchoolFragment extends BaseFragment {


    @BindView(R.id.school_text)
    TextView schoolText;
    @BindView(R.id.school_recyclerview)
    XRecyclerView mRecyclerView;
    @BindView(R.id.school_select_section)
    LinearLayout schoolSelectSection;
    @BindView(R.id.school_xi)
    TextView schoolXi;
    @BindView(R.id.school_song)
    TextView schoolSong;
    @BindView(R.id.school_lian)
    TextView schoolLian;
    Unbinder unbinder;
    private String courseId;
    /**
     * Fixed value passed to every PersonAdapter this fragment creates.
     */
    private final String ID = "2";
    /**
     * Header text shown until a chapter is chosen; it is also passed to the adapter when the list
     * is rebuilt.
     */
    private String flag = "选择章节";
    /**
     * Chapter id handed to the adapter; it starts empty and is replaced by each accepted event.
     */
    private String unitdId = "";
    /**
     * Dictionary type sent by loadData; it starts from the application-wide value and changes only
     * when an allowed subject button is pressed.
     */
    private String type = MyApplication.type;

    public SchoolFragment() {
    }

    /**
     * Takes the header text and chapter id as constructor arguments rather than through a Bundle,
     * which is why the lint check is suppressed.
     */
    @SuppressLint("ValidFragment")
    public SchoolFragment(String flag, String unitdId) {
        this.flag = flag;
        this.unitdId = unitdId;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_school, container, false);
        // Binding must come before initView, which uses the bound views.
        unbinder = ButterKnife.bind(this, view);
        initView(view);
        // Registering after initView means a pending sticky event overwrites the header and
        // chapter id set above and triggers another refresh.
        EventBus.getDefault().register(this);
        return view;
    }

    private void initView(View view) {

        // Course ids "10", "11" and "12" each highlight one subject button; any other id leaves
        // all three unhighlighted.
        courseId = SPUtils.getString("courseId");
        if (courseId.equals("10")) {
            schoolSong.setBackgroundResource(R.drawable.shape_sxl_bt_on);
        } else if (courseId.equals("11")) {
            schoolXi.setBackgroundResource(R.drawable.shape_sxl_bt_on);
        } else if (courseId.equals("12")){
            schoolLian.setBackgroundResource(R.drawable.shape_sxl_bt_on);
        }

        schoolText.setText(flag);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        // Only pull-to-refresh is enabled; onLoadMore is left empty.
        mRecyclerView.setLoadingMoreEnabled(false);
        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.setLoadingMoreProgressStyle(4);
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Reloads after a 500 ms delay on the main thread; both callbacks then call
                // refreshComplete to stop the header.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadData(type);
                    }
                }, 500);
            }

            @Override
            public void onLoadMore() {
            }
        });
        // First load with the initial type, without waiting for a pull.
        loadData(type);
    }

    private void loadData(String type) {
        JSONObject object = new JSONObject();
        object.put("type", type);
        OkHttpUtils.postString().url("http://203.0.113.1:8801/funny/api/dict")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(RequestParams.SpliceParams(object, "queryType")).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (getView() == null) return;
                // Ends the refresh animation on failure too, so the header does not keep spinning.
                mRecyclerView.refreshComplete();
                ToastUtils.showLong("请求失败,请联系管理员" + e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                if (getView() == null) return;
                mRecyclerView.refreshComplete();
                Gson gson = new Gson();
                TestBean bean = gson.fromJson(response, TestBean.class);
                // Status 401 or 404 sends the user to the login screen.
                if (bean.getStatus().equals("401") || bean.getStatus().equals("404")) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    //如果请求成功
                    if (bean.getStatus().equals("200")) {
                        // The response is parsed again as DictBean, and its own status is checked
                        // before the list is used.
                        DictBean dictBean = gson.fromJson(response, DictBean.class);
                        if (dictBean.getStatus().equals("200")) {
                            // A new adapter is created on each success, so it picks up the current
                            // chapter id and header text.
                            mRecyclerView.setAdapter(new PersonAdapter(getActivity(), dictBean.getData(), ID, unitdId, schoolText.getText().toString()));
                        } else {
                            ToastUtils.showLong(dictBean.getMsg());
                        }
                    } else {
                        ToastUtils.showLong(bean.getMsg());
                    }
                }
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering comes before unbinding, so no event can reach the views after they are
        // released.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }


    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusPserson eventBusPserson) {
        // Only events flagged "school" are accepted; the chapter name and id replace the current
        // ones and a refresh reloads the list with them.
        if (eventBusPserson.getFlag().equals("school")){
            schoolText.setText(eventBusPserson.getSection());
            unitdId = eventBusPserson.getId();
            mRecyclerView.refresh();
        }
    }


    @OnClick({R.id.school_xi, R.id.school_song, R.id.school_lian,R.id.school_select_section})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.school_select_section:
                // The "school" flag passed here is the same value onEventMainThread accepts.
                Intent intent = new Intent(getActivity(), MateriaActivity.class);
                intent.putExtra("flag","school");
                intent.putExtra("courseId",courseId);
                startActivity(intent);
                break;
            case R.id.school_xi:
                // Only course "11" may switch to "characters_type"; other courses just get a
                // toast. The next two buttons follow the same rule for "10" and "12".
                if (courseId.equals("11")) {
                    type = "characters_type";
                    mRecyclerView.refresh();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadData(type);
                        }
                    }, 500);
                } else {
                    ToastUtils.showShort("您不是本学科老师，无法布置该学科作业！");
                }
                break;
            case R.id.school_song:
                if (courseId.equals("10")) {
                    // Course "10" switches the list to "question_types" and reloads after 500 ms.
                    type = "question_types";
                    mRecyclerView.refresh();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadData(type);
                        }
                    }, 500);
                } else {
                    ToastUtils.showShort("您不是本学科老师，无法布置该学科作业！");
                }
                break;
            case R.id.school_lian:
                if (courseId.equals("12")) {
                    // Course "12" switches the list to "operation_type" and reloads after 500 ms.
                    type = "operation_type";
                    mRecyclerView.refresh();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadData(type);
                        }
                    }, 500);
                } else {
                    ToastUtils.showShort("您不是本学科老师，无法布置该学科作业！");
                }
                break;
        }
    }
}
