/*
 * Shows a list of dictionary entries for a subject type, fetched with a JSON POST to the DICT
 * endpoint. The stored courseId decides which one subject button is highlighted and which button
 * may switch the type. Pull-to-refresh and that button both reload after a 500 ms delay, using the
 * current type. Picking a section opens MateriaActivity, and the choice comes back as a sticky
 * EventBus event whose flag is "district". That event updates the label and unitId, then refreshes
 * the list. The fragment registers with EventBus in onCreateView and unregisters in onDestroyView,
 * so the handler only runs while views are bound.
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
import com.quamedex.sxl_teacher.constant.Constant;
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

public class DistrictFragment extends BaseFragment {

    Unbinder unbinder;

    @BindView(R.id.district_text)
    TextView districtText;
    @BindView(R.id.district_select_section)
    LinearLayout districtSelectSection;
    @BindView(R.id.district_recyclerview)

    XRecyclerView mRecyclerView;
    @BindView(R.id.district_song)
    TextView districtSong;
    @BindView(R.id.district_xi)
    TextView districtXi;
    @BindView(R.id.district_lian)
    TextView districtLian;
    /**
     * A fixed value passed to every PersonAdapter this fragment creates.
     */
    private final String ID="3";
    /**
     * The label shown in districtText until a section is chosen. Its current text is also handed
     * to the adapter.
     */
    private String flag="选择章节";
    /**
     * Stays empty unless the two-argument constructor or a "district" event sets it. It is read
     * each time an adapter is built.
     */
    private String unitId="";
    private String courseId;

    /**
     * Seeded from MyApplication.type when the fragment is constructed. A subject button replaces
     * it, and every reload sends the current value.
     */
    private String type = MyApplication.type;

    public DistrictFragment() {

    }

    /**
     * When Android recreates a fragment it calls the no-argument constructor, so flag and unitId
     * passed here are not restored. The annotation only silences lint's check for this
     * constructor.
     */
    @SuppressLint("ValidFragment")
    public DistrictFragment(String flag,String unitId) {
        this.flag = flag;
        this.unitId=unitId;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_district, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView(view);
        // Registration comes after binding because the sticky event is delivered at once on
        // registration, and its handler uses districtText and mRecyclerView.
        EventBus.getDefault().register(this);
        return view;
    }


    private void initView(View view) {
        courseId = SPUtils.getString("courseId");
        // Only "10", "11" and "12" highlight a button, one each. Any other courseId leaves all
        // three unhighlighted, and onViewClicked then refuses every subject button.
        if (courseId.equals("10")){
            districtSong.setBackgroundResource(R.drawable.shape_sxl_bt_on);
        }else if (courseId.equals("11")){
            districtXi.setBackgroundResource(R.drawable.shape_sxl_bt_on);
        }else if (courseId.equals("12")){
            districtLian.setBackgroundResource(R.drawable.shape_sxl_bt_on);
        }
        districtText.setText(flag);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setLoadingMoreEnabled(false);
        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.setLoadingMoreProgressStyle(4);
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        //下拉刷新
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // The delayed reload calls loadData with the field type, so a type chosen in the
                // meantime is used.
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
        loadData(type);
    }


    /**
     * Builds {"type": type}, wraps it with DICT_METHOD through RequestParams.SpliceParams, and
     * posts it as UTF-8 JSON. A success replaces the list adapter.
     */
    private void loadData(String type) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("type",type);
        OkHttpUtils
                .postString()
                .url(Constant.DICT)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(RequestParams.SpliceParams(jsonObject,Constant.DICT_METHOD))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The reply can arrive after onDestroyView has unbound the views.
                        // Returning here keeps the handler away from views that were cleared.
                        if (getView() == null) return;
                        // Ends the refresh animation on failure too, so the header does not keep
                        // spinning.
                        mRecyclerView.refreshComplete();
                        ToastUtils.showLong("请求失败,请联系管理员"+e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (getView() == null) return;
                        mRecyclerView.refreshComplete();
                        Gson gson=new Gson();
                        // The reply is first parsed only for status and msg, to pick a branch. It
                        // is parsed again as DictBean only when the status is "200".
                        TestBean testBean = gson.fromJson(response, TestBean.class);
                        // A "401" or "404" status sends the user to login. Any other non-"200"
                        // status, such as "500", shows the server's msg.
                        if (testBean.getStatus().equals("401")||testBean.getStatus().equals("404")){
                            startActivity(new Intent(getActivity(),LoginActivity.class));
                        }else if (!testBean.getStatus().equals("200")){
                            ToastUtils.showLong(testBean.getMsg());
                        }else {
                            DictBean dictBean = gson.fromJson(response, DictBean.class);
                            if (dictBean.getStatus().equals("200")){
                                // A new adapter is built on each successful load, discarding the
                                // old one. It receives the section id and label current at that
                                // moment.
                                PersonAdapter personAdapter=new PersonAdapter(getActivity(), dictBean.getData(),ID,unitId,districtText.getText().toString());
                                mRecyclerView.setAdapter(personAdapter);
                            }else {
                                ToastUtils.showLong(dictBean.getMsg());
                            }
                        }

                    }
                });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering first stops further events reaching views that unbind is about to clear.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }


    @OnClick({R.id.district_select_section,R.id.district_song, R.id.district_xi, R.id.district_lian})
    public void onViewClicked(View view) {
        // Each subject button acts only when it matches courseId, for example district_xi only
        // when courseId is "11". It sets type, shows the refresh state, and reloads after 500 ms.
        switch (view.getId()) {
            case R.id.district_song:
                if (courseId.equals("10")){
                    type = "question_types";
                    mRecyclerView.refresh();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadData(type);
                        }
                    }, 500);
                }else {
                    ToastUtils.showShort("您不是本学科老师，无法布置该学科作业！");
                }
                break;
            case R.id.district_xi:
                if (courseId.equals("11")){
                    type ="characters_type";
                    mRecyclerView.refresh();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadData(type);
                        }
                    }, 500);
                }else {
                    ToastUtils.showShort("您不是本学科老师，无法布置该学科作业！");
                }
                break;
            case R.id.district_lian:
                if (courseId.equals("12")){
                    type ="operation_type";
                    mRecyclerView.refresh();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadData(type);
                        }
                    }, 500);
                }else {
                    ToastUtils.showShort("您不是本学科老师，无法布置该学科作业！");
                }
                break;
            case R.id.district_select_section:
                Intent intent = new Intent(getActivity(),MateriaActivity.class);
                // onEventMainThread acts only on events whose flag is "district", so this value
                // must match the flag that MateriaActivity posts back.
                intent.putExtra("flag","district");
                intent.putExtra("courseId",courseId);
                startActivity(intent);
                break;
        }
    }

    /**
     * Being sticky, the last event is also delivered when the fragment registers later. It is not
     * removed here, so each new view gets the last chosen section again. The unitId set here is
     * used by the adapter created in the next successful load.
     */
    @Subscribe(threadMode = ThreadMode.MAIN,sticky = true)
    public void onEventMainThread(EventBusPserson pserson){
        if (pserson.getFlag().equals("district")){
            districtText.setText(pserson.getSection());
            unitId=pserson.getId();
            mRecyclerView.refresh();
        }
    }
}
