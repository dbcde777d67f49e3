/*
 * Shows a pull-to-refresh list of topics for one lesson, with a counter of selected topics against
 * a maximum. onCreate reads the JSON "params" extra into a TopicParamsBean and the "code" extra
 * into max, sets up the list, then registers on EventBus. onResume calls loadData, whose callback
 * either builds a new TopicAdapter over allData or appends to it, depending on the mode passed in.
 * Selected counts arrive as sticky EventBusTopicNum events and are shown against max. The header
 * can also open WorkPVWActivity for the same lesson.
 */
package com.quamedex.sxl_teacher.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.quamedex.sxl_teacher.MyApplication;
import com.quamedex.sxl_teacher.R;
import com.quamedex.sxl_teacher.adapter.TopicAdapter;
import com.quamedex.sxl_teacher.bean.EventBusTopicNum;
import com.quamedex.sxl_teacher.bean.TestBean;
import com.quamedex.sxl_teacher.bean.TopicBean;
import com.quamedex.sxl_teacher.bean.TopicParamsBean;
import com.quamedex.sxl_teacher.util.RequestParams;
import com.quamedex.sxl_teacher.view.WrapContentLinearLayoutManager;
import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TopicActivity extends BaseActivity {
    @BindView(R.id.topic_back_icon)
    ImageView topicBackIcon;
    @BindView(R.id.topic_back_text)
    TextView topicBackText;
    @BindView(R.id.topic_title)
    TextView topicTitle;
    @BindView(R.id.topic_recyclerview)
    XRecyclerView mRecyclerView;
    @BindView(R.id.topic_num)
    TextView topicNum;
    TopicAdapter topicAdapter;
    Gson mGson;
    String TAG = "TopicActivityTAG";
    private TopicParamsBean topicParamsBean;
    /**
     * Mode values passed to loadData as status. The response callback compares against them to
     * choose between replacing the list (first, refresh) and appending to it (loading).
     */
    private final int first = 0;  //初始化加载
    private final int refresh = 1; //刷新
    private final int loading = 2;
    /**
     * Reset to 1 before each refresh and handed to loadData.
     */
    private int page = 1;
    /**
     * List shared with topicAdapter. The first and refresh modes swap in the server's list and
     * build a new adapter over it. Loading mode appends in place and calls notifyDataSetChanged,
     * so the adapter must be holding this same list object.
     */
    List<TopicBean.DataBean> allData = new ArrayList<>();
    /**
     * Upper bound for the counter, set once in onCreate by maxCount; stays 0 when the code matches
     * no case.
     */
    private int max = 0;
    /**
     * Latest selected count taken from an EventBusTopicNum event.
     */
    private int now = 0;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic);
        ButterKnife.bind(this);
        BarUtils.transparentStatusBar(this);
        BarUtils.addMarginTopEqualStatusBarHeight(findViewById(R.id.topic_top));
        BarUtils.setStatusBarLightMode(this,true);
        mGson = new Gson();
        String paramString = getIntent().getStringExtra("params");
        String code = getIntent().getStringExtra("code");
        // Must run before the EventBus registration at the end of onCreate: a sticky count is
        // delivered as soon as this activity registers, and its text uses max.
        maxCount(code);
        // Besides the title, this bean supplies the kind, fkType and lesson used by every request
        // and by the WorkPVWActivity launch.
        topicParamsBean = mGson.fromJson(paramString, TopicParamsBean.class);
        topicTitle.setText(topicParamsBean.getTitle());
        WrapContentLinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setLoadingMoreEnabled(false);
        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.setLoadingMoreProgressStyle(4);
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);//显示刷新时间
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // After a 500 ms pause, page 1 is reloaded in refresh mode. The header spinner is
                // closed in loadData once a response or a failure arrives.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 1;
                        loadData(refresh,page);
                    }
                },500);
            }
            @Override
            public void onLoadMore() {
            }
        });
        // Registered last, once the views and max are ready; paired with unregister in onDestroy.
        EventBus.getDefault().register(this);
    }
    /**
     * Posts kind, fkType and lessonId as a JSON string built by RequestParams.SpliceParams with
     * the "queryTopicPage" action. The reply is handled in the callback, and status decides what
     * happens to the list.
     */
    public void loadData(final int status, int p){
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("kind",topicParamsBean.getKind());
        jsonObject.put("fkType",topicParamsBean.getFkType());
        jsonObject.put("lessonId",topicParamsBean.getLesson());
        OkHttpUtils
                .postString()
                .url("http://203.0.113.10:8801/funny/api/topic")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(RequestParams.SpliceParams(jsonObject, "queryTopicPage"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a network failure, shows the exception text and closes any refresh
                        // spinner so the header does not stay open.
                        ToastUtils.showShort(e.getMessage());
                        mRecyclerView.refreshComplete();
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        Log.i(TAG,response);
                        // The reply is parsed twice: first into TestBean to read status and msg,
                        // then, only after a "200", into TopicBean for the rows.
                        TestBean testBean = new Gson().fromJson(response, TestBean.class);
                        // A status of 401 or 404 opens LoginActivity and stops; the refresh
                        // spinner is not closed on this path.
                        if (testBean.getStatus().equals("401")||testBean.getStatus().equals("404")){
                            startActivity(new Intent(TopicActivity.this,LoginActivity.class));
                            return;
                        }
                        // Any other non-200 status shows the server's msg and ends the refresh.
                        if (!testBean.getStatus().equals("200")){
                            ToastUtils.showLong(testBean.getMsg());
                            mRecyclerView.refreshComplete();
                            return;
                        }
                        TopicBean topicBean = new Gson().fromJson(response, TopicBean.class);
                        if (topicBean.getStatus().equals("200")){
                            // The first and refresh modes both replace allData with the returned
                            // list and attach a fresh adapter; only refresh has a header spinner
                            // to close.
                            if (status == first){
                                allData=topicBean.getData();
                                topicAdapter = new TopicAdapter(TopicActivity.this,allData,topicParamsBean.getKind());
                                mRecyclerView.setAdapter(topicAdapter);
                            }else if (status == refresh){
                                allData=topicBean.getData();
                                topicAdapter = new TopicAdapter(TopicActivity.this,allData,topicParamsBean.getKind());
                                mRecyclerView.setAdapter(topicAdapter);
                                mRecyclerView.refreshComplete();
                            }else if (status == loading){
                                // In loading mode, an empty page means the end, so loading more is
                                // switched off. Otherwise the rows are appended to the list the
                                // adapter already holds.
                                if (topicBean.getData().size() == 0) {
                                    ToastUtils.showLong("没有更多数据了");
                                    mRecyclerView.loadMoreComplete();
                                    mRecyclerView.setLoadingMoreEnabled(false);
                                }else {
                                    allData.addAll(topicBean.getData());
                                    topicAdapter.notifyDataSetChanged();
                                    mRecyclerView.loadMoreComplete();
                                }
                            }
                        }else {
                            ToastUtils.showLong(topicBean.getMsg());
                        }
                    }
                });
    }
    /**
     * Both back controls finish the screen. The third control opens WorkPVWActivity with flag "1"
     * and the lesson's id and name as unit_id and unit_name.
     */
    @OnClick({R.id.topic_back_icon, R.id.topic_back_text,R.id.topic_go_work_pvw})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.topic_back_icon:
                finish();
                break;
            case R.id.topic_back_text:
                finish();
                break;
            case R.id.topic_go_work_pvw:
                Intent intent = new Intent(TopicActivity.this, WorkPVWActivity.class);
                intent.putExtra("flag","1");
                intent.putExtra("unit_id",topicParamsBean.getLesson());
                intent.putExtra("unit_name",topicParamsBean.getLesson_name());
                startActivity(intent);
                break;
        }
    }

    /**
     * Maps a question-type code to the matching count from MyApplication.song, xi or lian; for
     * example, "104" takes song.getXuanze(). A code with no case leaves max at 0. A null code
     * makes the String switch throw NullPointerException.
     */
    private void maxCount(String code) {
        switch (code){
            case "101":
                max = MyApplication.song.getTiankong();
                break;
            case "102":
                max = MyApplication.song.getLianxian();
                break;
            case "103":
                max = MyApplication.song.getPinshi();
                break;
            case "104":
                max = MyApplication.song.getXuanze();
                break;
            case "105":
                max = MyApplication.song.getPanduan();
                break;
            case "106":
                max = MyApplication.song.getLangsong();
                break;
            case "107":
                max = MyApplication.song.getShiping();
                break;
            case "112":
                max = MyApplication.xi.getLingmo();
                break;
            case "121":
                max = MyApplication.lian.getKousuan();
                break;
            case "122":
                max = MyApplication.lian.getJisuan();
                break;
            case "123":
                max = MyApplication.lian.getTiankong();
                break;
            case "124":
                max = MyApplication.lian.getXuanzhe();
                break;
        }
    }

    // 接收已选题目数量，在主线程中更新显示
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusTopicNum event) {
        // Because the subscription is sticky, the last posted count also arrives at registration.
        // With max 10, a count of 12 gives 已选12/10题 with 12 wrapped in a font tag and rendered
        // through Html.fromHtml. A count of 8, or a count equal to max, uses the plain form, for
        // example 已选8/10题.
        now = event.getNum();
        if (now>max){
            String num = "已选<font color='#FF0000'>"+now+"</font>/"+max+"题";
            topicNum.setText(Html.fromHtml(num));
        }else {
            topicNum.setText("已选"+now+"/"+max+"题");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
            // Runs on every resume, including right after onCreate. Returning from another screen
            // therefore reloads the list in first mode and rebuilds the adapter.
            loadData(first, page);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the bus from delivering counts to a destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
