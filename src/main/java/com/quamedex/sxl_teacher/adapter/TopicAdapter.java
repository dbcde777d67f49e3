/*
 * Shows a list of question items in a RecyclerView. Each row uses one of three layouts, chosen
 * from the item's kind, and lets the teacher mark the row into a local greenDAO table, edit the
 * question's text, delete it, or add it to their own set on the server. The constructor reads the
 * local table once. It seeds the per-row checked flags in record and posts, over EventBus, the
 * count of stored items whose kind matches this adapter's kind. Each row click then writes or
 * deletes one TopicDB and posts a fresh count. Edit, delete and collect each send one JSON POST
 * built by RequestParams.SpliceParams and branch on the reply's status: 401 or 404 opens
 * LoginActivity, anything other than 200 shows the message, and 200 shows the message and, for
 * edit and delete, also refreshes the screen or the list.
 */
package com.quamedex.sxl_teacher.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.quamedex.sxl_teacher.MyApplication;
import com.quamedex.sxl_teacher.R;
import com.quamedex.sxl_teacher.activity.BaseActivity;
import com.quamedex.sxl_teacher.activity.LoginActivity;
import com.quamedex.sxl_teacher.activity.TopicActivity;
import com.quamedex.sxl_teacher.bean.EventBusTopicNum;
import com.quamedex.sxl_teacher.bean.TestBean;
import com.quamedex.sxl_teacher.bean.TopicBean;
import com.quamedex.sxl_teacher.greendao.TopicDB;
import com.quamedex.sxl_teacher.greendao.gen.TopicDBDao;
import com.quamedex.sxl_teacher.util.RequestParams;
import com.quamedex.sxl_teacher.view.CheckableLinearLayout;
import com.quamedex.sxl_teacher.view.DifficultyView;
import com.quamedex.sxl_teacher.view.OptionTopic;
import com.google.gson.Gson;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.timmy.tdialog.listener.OnViewClickListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

import org.greenrobot.eventbus.EventBus;

import uk.co.senab.photoview.PhotoView;

public class TopicAdapter extends RecyclerView.Adapter {
    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder to pick
     * item_topic_one, item_topic_two or item_topic_three.
     */
    public final int ONE_ITEM = 1;
    public final int TWO_ITEM = 2;
    public final int THREE_ITEM = 3;
    /**
     * Rows backing the list; this is the caller's list object, and it is shrunk in place when a
     * delete succeeds.
     */
    List<TopicBean.DataBean> data;
    Activity activity;
    /**
     * One flag per row of data, at the same index, true when that row's id is stored in the local
     * TopicDB table; deleteTopic removes from both lists so the indexes stay paired.
     */
    ArrayList<Boolean> record;
    private Gson mGson;
    /**
     * DAO for the locally marked items, taken once from the application's DaoSession and used by
     * the constructor and every row toggle.
     */
    private final TopicDBDao topicDBDao;
    /**
     * Kind code held as text; it is compared with each stored item's integer kind converted to
     * text, so "104" matches a stored kind of 104.
     */
    private String kind;


    public TopicAdapter(Activity activity, List<TopicBean.DataBean> data, String kind) {
        this.activity = activity;
        this.data = data;
        this.kind = kind;
        record = new ArrayList<>();
        mGson = new Gson();
        // Needs MyApplication's DaoSession to be ready, since the table is queried synchronously
        // here on the calling thread.
        topicDBDao = MyApplication.getMyApp().getDaoSession().getTopicDBDao();
        List<TopicDB> list = topicDBDao.loadAll();
        // First pass over the stored rows: each topin JSON is decoded back into a DataBean and
        // counted when its kind matches this adapter's kind.
        int count = 0;
        for (TopicDB db : list) {
            TopicBean.DataBean bean = mGson.fromJson(db.getTopin(), TopicBean.DataBean.class);
            int kind1 = bean.getKind();
            if (kind.equals(kind1 + "")) {
                count++;
            }
        }
        // The count is posted during construction, so any EventBusTopicNum subscriber must already
        // be registered to receive this first value.
        EventBus.getDefault().post(new EventBusTopicNum(count));
        // Second pass fills record. Example: data ids 5 and 9 with stored ids 9 and 12 give record
        // [false, true].
        for (int i = 0; i < data.size(); i++) {
            // add(i, false) on a list of size i appends, so record grows in step with data before
            // the flag may be flipped.
            record.add(i, false);
            int id = data.get(i).getId();
            for (int j = 0; j < list.size(); j++) {
                // Ids are compared numerically, and the inner loop stops at the first stored
                // match.
                if (id == list.get(j).getId()){
                    record.set(i, true);
                    break;
                }
            }
        }
    }

    /**
     * Kind 104 maps to layout one; kinds 112, 121, 122, 123 and 124 map to layout three; every
     * other kind maps to layout two. For example, kind 122 gives THREE_ITEM and kind 7 gives
     * TWO_ITEM.
     */
    @Override
    public int getItemViewType(int position) {
        TopicBean.DataBean bean = data.get(position);
        int kind = bean.getKind();
        if (104 == kind)
            return ONE_ITEM;
        else if (121 == kind || 122 == kind || 123 == kind || 124 == kind || 112 == kind)
            return THREE_ITEM;
        else
            return TWO_ITEM;
    }

    /**
     * Inflates against the parent without attaching it, so RecyclerView can add the row itself,
     * then replaces the layout params to fill the width and wrap the height. Any code other than
     * ONE_ITEM or TWO_ITEM falls into the third layout.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        RecyclerView.ViewHolder holder = null;
        LayoutInflater inflater = LayoutInflater.from(activity);
        if (ONE_ITEM == i) {
            View inflate = inflater.inflate(R.layout.item_topic_one, viewGroup, false);
            inflate.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            holder = new TopicHolderOne(inflate);
        } else if (TWO_ITEM == i) {
            View inflate = inflater.inflate(R.layout.item_topic_two, viewGroup, false);
            inflate.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            holder = new TopicHolderTwo(inflate);
        } else {
            View inflate = inflater.inflate(R.layout.item_topic_three, viewGroup, false);
            inflate.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            holder = new TopicHolderThree(inflate);
        }
        return holder;
    }

    /**
     * Binds the three layouts the same way apart from their content: checked state from record,
     * difficulty, answer text from getAnalysis, score from getFraction, then a toggle on the whole
     * row and the edit, delete and collect buttons. The listeners capture position; after
     * deleteTopic removes a row, notifyDataSetChanged rebinds every row so each listener gets its
     * new position.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The local flag shadows the record field, which is why the listeners below reach the list
        // through TopicAdapter.this.
        Boolean record = this.record.get(position);
        final TopicBean.DataBean dataBean = data.get(position);
        if (holder instanceof TopicHolderOne) {
            final TopicHolderOne holderOne = (TopicHolderOne) holder;
            holderOne.ll.setChecked(record);
            holderOne.title.setText(dataBean.getDetail());
            holderOne.difficulty.setDifficulty(dataBean.getDifficultyDegree());
            // Only layout one has an OptionTopic view, and it is fed the item's option list.
            holderOne.option.setOptionTopic(dataBean.getOptionList());
            holderOne.result.setText("正确答案:" + dataBean.getAnalysis());
            holderOne.score.setText("分值:" + dataBean.getFraction() + "分");
            holderOne.ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggle handler: the TopicDB uses the item's id as its key and the item's
                    // full JSON as topin, so the stored copy can later be decoded without the
                    // server.
                    TopicDB db = new TopicDB();
                    String topin = mGson.toJson(dataBean);
                    // The int id is turned into text and parsed back to become the long key.
                    db.setId(Long.parseLong(dataBean.getId()+""));
                    db.setTopin(topin);
                    int count = 0;
                    // The view's current checked state decides the direction: checked deletes by
                    // that key, unchecked inserts. Both record and the view are then updated to
                    // match, so a later rebind shows the same state.
                    if (holderOne.ll.isChecked()) {
                        topicDBDao.delete(db);
                        TopicAdapter.this.record.set(position, false);
                        holderOne.ll.setChecked(false);
                    } else {
                        topicDBDao.insert(db);
                        TopicAdapter.this.record.set(position, true);
                        holderOne.ll.setChecked(true);
                    }
                    // Recounts over the whole table rather than adding or subtracting one, so the
                    // posted number equals all stored items of this kind, whatever inserted them.
                    List<TopicDB> loadAll = topicDBDao.loadAll();
                    for (TopicDB db1 : loadAll) {
                        String topin1 = db1.getTopin();
                        TopicBean.DataBean bean1 = mGson.fromJson(topin1, TopicBean.DataBean.class);
                        int kind1 = bean1.getKind();
                        if (TopicAdapter.this.kind.equals(""+kind1)){
                            count++;
                        }
                    }
                    // Posted on every toggle, so EventBusTopicNum subscribers always receive the
                    // current total.
                    EventBus.getDefault().post(new EventBusTopicNum(count));
                }
            });
            // fkType 1 shows edit and delete and hides collect; fkType 3 shows only collect. Any
            // other value leaves the three buttons as they are.
            int fkType = dataBean.getFkType();
            switch (fkType) {
                case 1:
                    holderOne.collect.setVisibility(View.GONE);
                    holderOne.edit.setVisibility(View.VISIBLE);
                    holderOne.delete.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    holderOne.collect.setVisibility(View.VISIBLE);
                    holderOne.edit.setVisibility(View.GONE);
                    holderOne.delete.setVisibility(View.GONE);
                    break;
            }
            // Each button passes the bound item rather than a position, so the request targets
            // that item even after rows shift.
            holderOne.edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    editTopic(dataBean);
                }
            });
            holderOne.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteTopic(dataBean);
                }
            });
            holderOne.collect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    collectTopic(dataBean);
                }
            });
        } else if (holder instanceof TopicHolderTwo) {
            // Layout two is bound like layout one, without the option list.
            final TopicHolderTwo holderTwo = (TopicHolderTwo) holder;
            holderTwo.ll.setChecked(record);
            holderTwo.title.setText(dataBean.getDetail());
            holderTwo.difficulty.setDifficulty(dataBean.getDifficultyDegree());
            holderTwo.result.setText("正确答案:" + dataBean.getAnalysis());
            holderTwo.score.setText("分值:" + dataBean.getFraction() + "分");
            holderTwo.ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same toggle as layout one: store or remove this item, update record and the
                    // view, then post the recounted number for this kind.
                    TopicDB db = new TopicDB();
                    String topin = mGson.toJson(dataBean);
                    db.setId(Long.parseLong(dataBean.getId()+""));
                    db.setTopin(topin);
                    int count = 0;
                    if (holderTwo.ll.isChecked()) {
                        topicDBDao.delete(db);
                        TopicAdapter.this.record.set(position, false);
                        holderTwo.ll.setChecked(false);
                    } else {
                        topicDBDao.insert(db);
                        TopicAdapter.this.record.set(position, true);
                        holderTwo.ll.setChecked(true);
                    }
                    List<TopicDB> loadAll = topicDBDao.loadAll();
                    for (TopicDB db1 : loadAll) {
                        String topin1 = db1.getTopin();
                        TopicBean.DataBean bean1 = mGson.fromJson(topin1, TopicBean.DataBean.class);
                        int kind1 = bean1.getKind();
                        if (TopicAdapter.this.kind.equals(""+kind1)){
                            count++;
                        }
                    }
                    EventBus.getDefault().post(new EventBusTopicNum(count));
                }
            });
            // Same button visibility rules as layout one: fkType 1 for edit and delete, fkType 3
            // for collect.
            int fkType = dataBean.getFkType();
            switch (fkType) {
                case 1:
                    holderTwo.collect.setVisibility(View.GONE);
                    holderTwo.edit.setVisibility(View.VISIBLE);
                    holderTwo.delete.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    holderTwo.collect.setVisibility(View.VISIBLE);
                    holderTwo.edit.setVisibility(View.GONE);
                    holderTwo.delete.setVisibility(View.GONE);
                    break;
            }
            holderTwo.edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    editTopic(dataBean);
                }
            });
            holderTwo.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteTopic(dataBean);
                }
            });
            holderTwo.collect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    collectTopic(dataBean);
                }
            });
        } else if (holder instanceof TopicHolderThree) {
            // Layout three has no title text; its detail field is used as an image path instead.
            final TopicHolderThree holderThree = (TopicHolderThree) holder;
            holderThree.ll.setChecked(record);
            // Glide loads the server base URL followed by getDetail into the zoomable PhotoView.
            Glide.with(activity).load("http://203.0.113.10:8801/funny/" + dataBean.getDetail()).into(holderThree.iv);
            holderThree.difficulty.setDifficulty(dataBean.getDifficultyDegree());
            holderThree.result.setText("正确答案:" + dataBean.getAnalysis());
            holderThree.score.setText("分值:" + dataBean.getFraction() + "分");
            // Same toggle as the other layouts, keyed by the item id and storing the item's JSON.
            holderThree.ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TopicDB db = new TopicDB();
                    String topin = mGson.toJson(dataBean);
                    db.setId(Long.parseLong(dataBean.getId()+""));
                    db.setTopin(topin);
                    int count = 0;
                    if (holderThree.ll.isChecked()) {
                        topicDBDao.delete(db);
                        TopicAdapter.this.record.set(position, false);
                        holderThree.ll.setChecked(false);
                    } else {
                        topicDBDao.insert(db);
                        TopicAdapter.this.record.set(position, true);
                        holderThree.ll.setChecked(true);
                    }
                    List<TopicDB> loadAll = topicDBDao.loadAll();
                    for (TopicDB db1 : loadAll) {
                        String topin1 = db1.getTopin();
                        TopicBean.DataBean bean1 = mGson.fromJson(topin1, TopicBean.DataBean.class);
                        int kind1 = bean1.getKind();
                        if (TopicAdapter.this.kind.equals(""+kind1)){
                            count++;
                        }
                    }
                    EventBus.getDefault().post(new EventBusTopicNum(count));
                }
            });
            int fkType = dataBean.getFkType();
            switch (fkType) {
                case 1:
                    holderThree.collect.setVisibility(View.GONE);
                    holderThree.edit.setVisibility(View.VISIBLE);
                    holderThree.delete.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    holderThree.collect.setVisibility(View.VISIBLE);
                    holderThree.edit.setVisibility(View.GONE);
                    holderThree.delete.setVisibility(View.GONE);
                    break;
            }
            holderThree.edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    editTopic(dataBean);
                }
            });
            holderThree.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteTopic(dataBean);
                }
            });
            holderThree.collect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    collectTopic(dataBean);
                }
            });
        }
    }

    /**
     * Opens a full-width bottom dialog pre-filled with the item's text and sends the edited text
     * to the server. The activity must be a BaseActivity for the fragment manager and a
     * TopicActivity for the call after success; otherwise these casts throw ClassCastException.
     */
    private void editTopic(final TopicBean.DataBean dataBean) {
        new TDialog.Builder(((BaseActivity) activity).getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_edit_topic)
                .setScreenWidthAspect(activity, 1.0f)
                .setGravity(Gravity.BOTTOM)
                .addOnClickListener(R.id.btn_send, R.id.tv_cancel)
                .setOnBindViewListener(new OnBindViewListener() {
                   @Override
                   public void bindView(BindViewHolder bindViewHolder) {
                       final EditText editText = bindViewHolder.getView(R.id.et_content);
                       editText.setText(dataBean.getDetail());
                       // Places the cursor after the last character of the pre-filled text.
                       editText.setSelection(dataBean.getDetail().length());
                       // The keyboard request is posted so it runs once the EditText is attached
                       // to the dialog's window.
                       editText.post(new Runnable() {
                           @Override
                           public void run() {
                               InputMethodManager inputMethodManager = (InputMethodManager)
                                       activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                               // 显示输入法
                               inputMethodManager.showSoftInput(editText, 0);
                           }
                       });
                   }
               })
                .setOnViewClickListener(new OnViewClickListener() {
                   @Override
                   public void onViewClick(BindViewHolder bindViewHolder, View view, final TDialog tDialog) {
                       // Both ids were registered with addOnClickListener. The dialog is dismissed
                       // only on cancel or on a 200 reply.
                       switch (view.getId()) {
                           case R.id.btn_send:
                               EditText editText = bindViewHolder.getView(R.id.et_content);
                               String content = editText.getText().toString().trim();
                               // Blank or whitespace-only input stops here with a toast and sends
                               // nothing.
                               if (TextUtils.isEmpty(content)) {
                                   ToastUtils.showShort("内容不能为空!");
                                   return;
                               }
                               // The body carries the id as text and the trimmed new detail;
                               // SpliceParams wraps it with the updatePersonalTopic name before it
                               // is posted as JSON.
                               JSONObject jsonObject = new JSONObject();
                               jsonObject.put("id", dataBean.getId() + "");
                               jsonObject.put("detail", content);
                               OkHttpUtils.postString()
                                       .url("http://203.0.113.10:8801/funny/api/topic")
                                       .mediaType(MediaType.parse("application/json; charset=utf-8"))
                                       .content(RequestParams.SpliceParams(jsonObject, "updatePersonalTopic"))
                                       .build()
                                       .execute(new StringCallback() {
                                           @Override
                                           public void onResponse(String response, int id) {
                                               Gson gson = new Gson();
                                               TestBean bean = gson.fromJson(response, TestBean.class);
                                               // Status 401 or 404 starts LoginActivity and returns
                                               // without dismissing the dialog.
                                               if (bean.getStatus().equals("401") || bean.getStatus().equals("404")) {
                                                   activity.startActivity(new Intent(activity, LoginActivity.class));
                                                   return;
                                               }
                                               if (!bean.getStatus().equals("200")) {
                                                   ToastUtils.showLong(bean.getMsg());
                                                   return;
                                               }
                                               // On 200 the message is shown, loadData(1, 1) is
                                               // called on the TopicActivity, and only then is the
                                               // dialog dismissed.
                                               ToastUtils.showShort(bean.getMsg());
                                               ((TopicActivity)activity).loadData(1, 1);
                                               tDialog.dismiss();
                                           }

                                           // A network failure only shows the exception message as
                                           // a toast; the dialog and its text stay on screen.
                                           @Override
                                           public void onError(Call call, Exception e, int id) {
                                               ToastUtils.showShort(e.getMessage());
                                           }
                                       });
                               break;
                           case R.id.tv_cancel:
                               tDialog.dismiss();
                               break;
                       }
                   }
               })
                .create()
                .show();
    }

    /**
     * Posts the item's id under deletePersonalTopic. Only a status of 200 removes the row from the
     * shown list.
     */
    private void deleteTopic(final TopicBean.DataBean dataBean) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id", dataBean.getId() + "");
        OkHttpUtils.postString()
                .url("http://203.0.113.10:8801/funny/api/topic")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(RequestParams.SpliceParams(jsonObject, "deletePersonalTopic"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShort(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Gson gson = new Gson();
                        TestBean bean = gson.fromJson(response, TestBean.class);
                        // 401 or 404 opens LoginActivity; any other code that is not 200 shows the
                        // server message as a long toast and leaves the list unchanged.
                        if (bean.getStatus().equals("401") || bean.getStatus().equals("404")) {
                            activity.startActivity(new Intent(activity, LoginActivity.class));
                            return;
                        }
                        if (!bean.getStatus().equals("200")){
                            ToastUtils.showLong(bean.getMsg());
                            return;
                        }
                        ToastUtils.showShort(bean.getMsg());
                        // record is trimmed first because indexOf needs the item still present in
                        // data; in the reverse order the lookup would give -1 and remove would
                        // throw. Example: deleting the row at index 2 of 5 removes record[2] and
                        // then that item, leaving 4 aligned entries.
                        record.remove(data.indexOf(dataBean));
                        data.remove(dataBean);
                        // A full refresh rebinds every row, so the click listeners capture the
                        // shifted positions.
                        notifyDataSetChanged();
                    }
                });
    }

    /**
     * Sends the item's id and lessonId under addPersonalTopic. Success only shows the server
     * message; it changes neither the list nor the local table.
     */
    private void collectTopic(TopicBean.DataBean dataBean) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id", dataBean.getId() + "");
        jsonObject.put("lessonId", dataBean.getLessonId());
        OkHttpUtils.postString()
                .url("http://203.0.113.10:8801/funny/api/topic")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(RequestParams.SpliceParams(jsonObject, "addPersonalTopic"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShort(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Gson gson = new Gson();
                        TestBean bean = gson.fromJson(response, TestBean.class);
                        // Same status handling as the other requests: 401 or 404 opens
                        // LoginActivity, and other codes that are not 200 show the message as a
                        // long toast.
                        if (bean.getStatus().equals("401") || bean.getStatus().equals("404")) {
                            activity.startActivity(new Intent(activity, LoginActivity.class));
                            return;
                        }
                        if (!bean.getStatus().equals("200")){
                            ToastUtils.showLong(bean.getMsg());
                            return;
                        }
                        ToastUtils.showShort(bean.getMsg());
                    }
                });
    }

    /**
     * Null and empty data both report zero rows, so the list can be created before any items
     * arrive.
     */
    @Override
    public int getItemCount() {
        if (data == null || data.size() == 0)
            return 0;
        return data.size();
    }

    /**
     * Holder for layout one, the only one with an OptionTopic. All three holders share the
     * checkable row, difficulty, result, score and the three action icons.
     */
    class TopicHolderOne extends RecyclerView.ViewHolder {
        /**
         * Checkable row container whose checked state mirrors the row's entry in record.
         */
        private final CheckableLinearLayout ll;
        private final TextView title;
        private final OptionTopic option;
        private final TextView result;
        private final TextView score;
        private final DifficultyView difficulty;
        private final ImageView collect;
        private final ImageView edit;
        private final ImageView delete;

        public TopicHolderOne(View itemView) {
            super(itemView);
            ll = itemView.findViewById(R.id.item_topic_one_ll);
            title = itemView.findViewById(R.id.item_topic_one_title);
            option = itemView.findViewById(R.id.item_topic_one_option);
            result = itemView.findViewById(R.id.item_topic_one_result);
            score = itemView.findViewById(R.id.item_topic_one_score);
            difficulty = itemView.findViewById(R.id.item_topic_one_difficulty);
            collect = itemView.findViewById(R.id.item_topic_one_collect);
            edit = itemView.findViewById(R.id.item_topic_one_edit);
            delete = itemView.findViewById(R.id.item_topic_one_delete);
        }
    }

    /**
     * Holder for layout two: a text title and no option list.
     */
    class TopicHolderTwo extends RecyclerView.ViewHolder {
        private final CheckableLinearLayout ll;
        private final TextView title;
        private final TextView result;
        private final TextView score;
        private final DifficultyView difficulty;
        private final ImageView collect;
        private final ImageView edit;
        private final ImageView delete;

        public TopicHolderTwo(View itemView) {
            super(itemView);
            ll = itemView.findViewById(R.id.item_topic_two_ll);
            title = itemView.findViewById(R.id.item_topic_two_title);
            result = itemView.findViewById(R.id.item_topic_two_result);
            score = itemView.findViewById(R.id.item_topic_two_score);
            difficulty = itemView.findViewById(R.id.item_topic_two_difficulty);
            collect = itemView.findViewById(R.id.item_topic_two_collect);
            edit = itemView.findViewById(R.id.item_topic_two_edit);
            delete = itemView.findViewById(R.id.item_topic_two_delete);
        }
    }

    /**
     * Holder for layout three: a zoomable PhotoView takes the place of the title.
     */
    class TopicHolderThree extends RecyclerView.ViewHolder {
        private final CheckableLinearLayout ll;
        private final PhotoView iv;
        private final TextView result;
        private final TextView score;
        private final DifficultyView difficulty;
        private final ImageView collect;
        private final ImageView edit;
        private final ImageView delete;

        public TopicHolderThree(View itemView) {
            super(itemView);
            ll = itemView.findViewById(R.id.item_topic_three_ll);
            iv = itemView.findViewById(R.id.item_topic_three_iv);
            result = itemView.findViewById(R.id.item_topic_three_result);
            score = itemView.findViewById(R.id.item_topic_three_score);
            difficulty = itemView.findViewById(R.id.item_topic_three_difficulty);
            collect = itemView.findViewById(R.id.item_topic_three_collect);
            edit = itemView.findViewById(R.id.item_topic_three_edit);
            delete = itemView.findViewById(R.id.item_topic_three_delete);
        }
    }
}
