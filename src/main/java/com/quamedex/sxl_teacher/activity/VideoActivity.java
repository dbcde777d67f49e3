/*
 * Plays one video item described by the launching Intent and shows its collect, like and comment
 * counts above a paged comment list. onCreate reads the extras, configures the player and list,
 * then fetches the first comment page. Pull-to-refresh, the collect and like buttons and the
 * comment dialog each send a JSON POST and update the counters or the list in their callbacks. The
 * counters are kept as fields so a successful reply can bump them locally without refetching the
 * item. loadData's type argument picks how a reply is applied: rebuild the adapter, append to it,
 * or rebuild and scroll.
 */
package com.quamedex.sxl_teacher.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.quamedex.sxl_teacher.R;
import com.quamedex.sxl_teacher.adapter.VideoCommentAdapter;
import com.quamedex.sxl_teacher.bean.ItemCommentBean;
import com.quamedex.sxl_teacher.bean.TestBean;
import com.quamedex.sxl_teacher.util.RequestParams;
import com.quamedex.sxl_teacher.view.WrapContentLinearLayoutManager;
import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.timmy.tdialog.listener.OnViewClickListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

import tcking.github.com.giraffeplayer2.DefaultPlayerListener;
import tcking.github.com.giraffeplayer2.GiraffePlayer;
import tcking.github.com.giraffeplayer2.Option;
import tcking.github.com.giraffeplayer2.PlayerListener;
import tcking.github.com.giraffeplayer2.PlayerManager;
import tcking.github.com.giraffeplayer2.VideoView;

/**
 * @Describe 视频播放窗口
 */
public class VideoActivity extends BaseActivity {
    @BindView(R.id.video_view)
    VideoView videoView;
    /**
     * Filled by extra() from Intent extras and read in onCreate to configure the player, so
     * extra() must run before setVideoPath.
     */
    private String videoUrl;
    private String name;
    /**
     * Stays 0 in this class and is handed unchanged to the player's video info.
     */
    private int aspectRatio = 0;

    @BindView(R.id.video_tv_comment)
    TextView videoTvComment;
    @BindView(R.id.video_tv_collect)
    TextView videoTvCollect;
    @BindView(R.id.video_tv_like)
    TextView videoTvLike;
    @BindView(R.id.video_thumbnail)
    ImageView thumbnail;
    @BindView(R.id.video_xrecycler)
    XRecyclerView mRecyclerView;
    /**
     * Taken from videoView after the listener is attached; it is started only when the thumbnail
     * is tapped.
     */
    private GiraffePlayer player;
    private String id;
    private String imageUrlStr;
    /**
     * Held as ints so a successful collect or like can pre-increment and redraw them in place,
     * e.g. 5 becomes 6.
     */
    private int collectCnum;
    private int praiseCnum;
    /**
     * Kept as a string because it is concatenated into the comment label; after a posted comment
     * it is parsed, incremented and turned back into a string.
     */
    private String commentCnum;
    /**
     * The list the current adapter wraps: first, refresh and comment loads replace it, and loading
     * loads append to it, so it must stay the adapter's own list for notifyDataSetChanged to show
     * additions.
     */
    List<ItemCommentBean.DataBean> allData;
    private VideoCommentAdapter videoCommentAdapter;
    private WrapContentLinearLayoutManager layoutManager;
    /**
     * Modes for loadData: first and refresh build a new adapter, loading appends, comment rebuilds
     * and scrolls to the end.
     */
    private final int first = 0;
    private final int refresh = 1;
    private final int loading = 2;
    private final int comment = 3;

    /**
     * Current comment page, starting at 1 and sent as is, and the page size of 10; refresh resets
     * the page to 1 and load-more increments it before requesting.
     */
    private int page = 1;
    private int rows = 10;

    /**
     * One parser shared by every response callback in this activity.
     */
    Gson gson = new Gson();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        ButterKnife.bind(this);
        BarUtils.transparentStatusBar(this);   //设置状态栏透明
        // The status bar is now transparent and the layout draws under it, so the top bar is
        // pushed down by the status bar height; light mode keeps the status icons dark.
        BarUtils.addMarginTopEqualStatusBarHeight(findViewById(R.id.video_top));
        BarUtils.setStatusBarLightMode(this, true);
        // Must run before the player setup below, which reads videoUrl and name from the fields
        // set here.
        extra();

        videoView.setVideoPath(videoUrl);
        // Title comes from the name extra and aspect ratio from the aspectRatio field; the extra
        // option is passed to the player as given.
        videoView.getVideoInfo()
                .setShowTopBar(true)
                .setTitle(name)
                .addOption(Option.create(1, "multiple_requests", 1L))
                .setAspectRatio(aspectRatio)
                .setCurrentVideoAsCover(true);

        // Attached before the player is fetched so the start and completion tips fire for this
        // playback.
        videoView.setPlayerListener(listener);
        player = videoView.getPlayer();

        layoutManager = new WrapContentLinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // Bottom load-more is switched off, so onLoadMore only runs if it is enabled again;
        // pull-to-refresh is the active gesture.
        mRecyclerView.setLoadingMoreEnabled(false);//不显示默认的加载
        mRecyclerView.setPullRefreshEnabled(true);//可以刷新
        mRecyclerView.setLoadingMoreProgressStyle(4);
        mRecyclerView.setRefreshProgressStyle(22);//设置刷新样式
        mRecyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);//下拉刷新时是否显示时间

        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() { //刷新数据
                // Both callbacks wait 500 ms on the main thread before requesting, and the request
                // itself completes asynchronously.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        // Resets to page 1 so a refresh replaces the list with the first page.
                        page = 1;
                        loadData(refresh, page);
                    }
                }, 500);
            }

            @Override
            public void onLoadMore() { //加载更多
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        // Advances the page before requesting, e.g. from 1 to 2, so the next 10
                        // comments are asked for.
                        page++;
                        loadData(refresh, page);
                    }
                }, 500);
            }
        });
        // Initial fetch of page 1 in first mode, which creates the adapter; until that reply
        // arrives allData and videoCommentAdapter are null.
        loadData(first, page);
    }

    /**
     * @Describe 获取intent传过来的数据
     */
    private void extra() {
        Intent intent = getIntent();
        id = intent.getStringExtra("Id");
        videoUrl = intent.getStringExtra("videoUrl");
        name = intent.getStringExtra("name");
        imageUrlStr = intent.getStringExtra("imageUrlStr");
        // parseInt throws NumberFormatException if collectCnum or praiseCnum is missing or not
        // numeric, so the caller must pass both as number strings; commentCnum stays a string
        // until a comment is posted.
        collectCnum = Integer.parseInt(intent.getStringExtra("collectCnum"));
        praiseCnum = Integer.parseInt(intent.getStringExtra("praiseCnum"));
        commentCnum = intent.getStringExtra("commentCnum");

        videoTvComment.setText("评论 " + commentCnum);
        videoTvCollect.setText(collectCnum + "");
        videoTvLike.setText(praiseCnum + "");
        // The thumbnail is loaded only when a path was given; video_de shows while loading and on
        // failure, and the path is appended to the server's base directory.
        if (!StringUtils.isEmpty(imageUrlStr)) {
            RequestOptions options = new RequestOptions();
            options.placeholder(R.drawable.video_de);
            options.error(R.drawable.video_de);
            Glide.with(this).load("http://203.0.113.10:8801/funny/" + imageUrlStr).apply(options).into(thumbnail);
        }
    }

    /**
     * Shows a tip when playback starts and when it completes; every other player event keeps
     * DefaultPlayerListener's behaviour.
     */
    private PlayerListener listener = new DefaultPlayerListener() {
        @Override
        public void onCompletion(GiraffePlayer player) {
            showTip("视频播放完毕");
        }

        @Override
        public void onStart(GiraffePlayer player) {
            showTip("开始播放视频");
        }
    };

    /**
     * One handler for the four clickable areas, dispatching on the view id.
     */
    @OnClick({R.id.video_layout_collect, R.id.video_layout_like, R.id.video_layout_comment, R.id.video_thumbnail})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.video_thumbnail:
                // The thumbnail covers the player, so it is hidden before playback begins.
                thumbnail.setVisibility(View.GONE);
                player.start();
                break;
            case R.id.video_layout_comment:
                evaluateDialog();
                break;
            case R.id.video_layout_collect:
                // Type 3 marks a collect and 4 a like; Interact checks the same string to decide
                // which counter to bump.
                Interact("3");
                break;
            case R.id.video_layout_like:
                Interact("4");
                break;
        }
    }

    /**
     * Posts one interaction of the given type with num 1, wrapped by RequestParams.SpliceParams
     * under addItemInteract. Status 401 or 404 opens LoginActivity, any other status but 200
     * toasts the server message, and a network error toasts the exception. Only on 200 is the
     * matching counter pre-incremented and redrawn.
     */
    private void Interact(String type) {
        JSONObject object = new JSONObject();
        object.put("itemId", id);
        object.put("type", type);
        object.put("num", "1");
        OkHttpUtils.postString()
                .url("http://203.0.113.10:8801/funny/api/itemInteract")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(RequestParams.SpliceParams(object, "addItemInteract"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShort(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Parsed as TestBean only to read status and msg; the same three-way
                        // status check recurs in every callback in this class.
                        TestBean testBean = gson.fromJson(response, TestBean.class);
                        if (testBean.getStatus().equals("401") || testBean.getStatus().equals("404")) {
                            startActivity(new Intent(VideoActivity.this, LoginActivity.class));
                        } else if (!testBean.getStatus().equals("200")) {
                            ToastUtils.showLong(testBean.getMsg());
                        } else {
                            if(type.equals("3")){
                                videoTvCollect.setText((++collectCnum)+"");
                                ToastUtils.showShort("收藏成功");
                            }else if(type.equals("4")){
                                videoTvLike.setText((++praiseCnum)+"");
                                ToastUtils.showShort("点赞成功");
                            }
                        }
                    }
                });
    }

    /**
     * Requests one page of the item's comments, passing page and rows to SpliceParams under
     * queryItemCommentList, and applies a 200 reply according to type; error and non-200 handling
     * matches Interact.
     */
    private void loadData(final int type, int page) {
        final JSONObject object = new JSONObject();
        object.put("itemId", id);
        OkHttpUtils
                .postString()
                .url("http://203.0.113.10:8801/funny/api/itemComment")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(RequestParams.SpliceParams(object, "queryItemCommentList", page, rows))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShort(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        TestBean testBean = gson.fromJson(response, TestBean.class);
                        if (testBean.getStatus().equals("401") || testBean.getStatus().equals("404")) {
                            startActivity(new Intent(VideoActivity.this, LoginActivity.class));
                        } else if (!testBean.getStatus().equals("200")) {
                            ToastUtils.showLong(testBean.getMsg());
                        } else {
                            // Re-parsed as ItemCommentBean to reach the comment list itself.
                            ItemCommentBean bean = gson.fromJson(response, ItemCommentBean.class);
                            // 列表只是一页，评论数用视频的评论总数
                            videoTvComment.setText("评论 " + commentCnum);
                            // first and refresh both wrap the new list in a fresh adapter; refresh
                            // also ends the pull-to-refresh spinner.
                            if (type == first) {
                                allData = bean.getData();
                                videoCommentAdapter = new VideoCommentAdapter(VideoActivity.this, allData);
                                mRecyclerView.setAdapter(videoCommentAdapter);
                            } else if (type == refresh) {
                                allData = bean.getData();
                                videoCommentAdapter = new VideoCommentAdapter(VideoActivity.this, allData);
                                mRecyclerView.setAdapter(videoCommentAdapter);
                                mRecyclerView.refreshComplete();
                            } else if (type == loading) {
                                // An empty page means the end of the list: load-more is finished
                                // and disabled, and the early return leaves allData as it was.
                                if (bean.getData().size() == 0) {
                                    ToastUtils.showLong("没有更多数据了");
                                    mRecyclerView.loadMoreComplete();
                                    mRecyclerView.setLoadingMoreEnabled(false);
                                    return;
                                }
                                // Appends into the list the adapter already holds, so
                                // notifyDataSetChanged is enough to show the new rows.
                                allData.addAll(bean.getData());
                                videoCommentAdapter.notifyDataSetChanged();
                                mRecyclerView.loadMoreComplete();
                            } else if (type == comment) {  //发表评论（更新）
                                allData = bean.getData();
                                videoCommentAdapter = new VideoCommentAdapter(VideoActivity.this, allData);
                                mRecyclerView.setAdapter(videoCommentAdapter);
                                videoCommentAdapter.notifyDataSetChanged();

                                // getItemCount is one past the last row, so the scroll goes to the
                                // bottom of the reloaded list.
                                mRecyclerView.smoothScrollToPosition(videoCommentAdapter.getItemCount());
                            }
                        }
                    }
                });
    }

    /**
     * Shows a full-width dialog at the bottom with a text field, a cancel button and a send
     * button. The keyboard request is posted to the field so it runs once the field is laid out.
     * Send posts the comment, and only a 200 reply bumps the count, reloads the list and closes
     * the dialog.
     */
    private void evaluateDialog() {
        new TDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_evaluate)
                .setScreenWidthAspect(this, 1.0f)
                .setGravity(Gravity.BOTTOM)
                .addOnClickListener(R.id.btn_send, R.id.tv_cancel)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        final EditText editText = viewHolder.getView(R.id.et_content);
                        editText.post(new Runnable() {
                            @Override
                            public void run() {
                                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                                inputMethodManager.showSoftInput(editText, 0);
                            }
                        });
                    }
                })
                .setOnViewClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(BindViewHolder viewHolder, View view, final TDialog tDialog) {
                        switch (view.getId()) {
                            case R.id.tv_cancel:
                                tDialog.dismiss();
                                break;
                            case R.id.btn_send:
                                // 处理评论框文本
                                EditText editText = viewHolder.getView(R.id.et_content);
                                String content = editText.getText().toString().trim();
                                // The text is trimmed, so whitespace-only input counts as empty
                                // and the dialog stays open.
                                if (TextUtils.isEmpty(content)) {
                                    showTip("内容不能为空!");
                                    return;
                                } else {
                                    // Sends the item id and text under addItemComment; the dialog
                                    // stays open until a 200 reply arrives.
                                    JSONObject object = new JSONObject();
                                    object.put("itemId", id);
                                    object.put("content", content);
                                    OkHttpUtils
                                            .postString()
                                            .url("http://203.0.113.10:8801/funny/api/itemComment")
                                            .mediaType(MediaType.parse("application/json; charset=utf-8"))
                                            .content(RequestParams.SpliceParams(object, "addItemComment"))
                                            .build()
                                            .execute(new StringCallback() {
                                                @Override
                                                public void onError(Call call, Exception e, int id) {
                                                    ToastUtils.showShort(e.toString());
                                                }

                                                @Override
                                                public void onResponse(String response, int id) {
                                                    TestBean testBean = gson.fromJson(response, TestBean.class);
                                                    if (testBean.getStatus().equals("401") || testBean.getStatus().equals("404")) {
                                                        startActivity(new Intent(VideoActivity.this, LoginActivity.class));
                                                    } else if (!testBean.getStatus().equals("200")) {
                                                        ToastUtils.showLong(testBean.getMsg());
                                                    } else {
                                                        // The local total is bumped first, e.g. "7" becomes
                                                        // "8", and loadData then writes it into the label;
                                                        // parseInt throws if commentCnum was not numeric.
                                                        commentCnum = String.valueOf(Integer.parseInt(commentCnum) + 1);
                                                        // Reloads the current page in comment mode, which
                                                        // rebuilds the list and scrolls to its end.
                                                        loadData(comment, page);
                                                        ToastUtils.showShort("评论成功");
                                                        tDialog.dismiss();
                                                    }
                                                }
                                            });
                                }
                                break;
                        }
                    }
                })
                .create()
                .show();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Hides the action bar on every configuration change and forwards the change to
        // PlayerManager so the player can react to the new orientation.
        getSupportActionBar().hide();
        PlayerManager.getInstance().onConfigurationChanged(newConfig);
    }

    /**
     * Scrolls the given manager so item n sits at the top with zero offset, then sets
     * stack-from-end on it.
     */
    public static void MoveToPosition(LinearLayoutManager manager, int n) {
        manager.scrollToPositionWithOffset(n, 0);
        manager.setStackFromEnd(true);
    }
}
