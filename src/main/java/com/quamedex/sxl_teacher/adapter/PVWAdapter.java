/*
 * Shows topics saved locally as TopicDB rows, each holding a TopicBean.DataBean as JSON in its
 * topin field, and lets the user remove one after a confirm dialog. getItemViewType parses that
 * JSON to read the kind and picks one of three layouts. onBindViewHolder parses it again to fill
 * the matching holder: text with options, text only, or an image loaded by Glide. Confirming a
 * removal drops the item from the in-memory list, refreshes the view and deletes the record
 * through the TopicDBDao from the application's DAO session, so the list and the database both
 * lose it.
 */
package com.quamedex.sxl_teacher.adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quamedex.sxl_teacher.MyApplication;
import com.quamedex.sxl_teacher.R;
import com.quamedex.sxl_teacher.bean.TopicBean;
import com.quamedex.sxl_teacher.greendao.TopicDB;
import com.quamedex.sxl_teacher.greendao.gen.TopicDBDao;
import com.quamedex.sxl_teacher.view.OptionTopic;
import com.google.gson.Gson;

import java.util.List;

import uk.co.senab.photoview.PhotoView;

public class PVWAdapter extends RecyclerView.Adapter {
    Activity activity;
    List<TopicDB> data;
    private TopicDBDao topicDBDao;

    public PVWAdapter(Activity activity, List<TopicDB> data) {
        // mGson has to be ready before the first bind, because both getItemViewType and
        // onBindViewHolder parse with it, even though its field is declared further down.
        topicDBDao = MyApplication.getMyApp().getDaoSession().getTopicDBDao();
        mGson = new Gson();
        this.activity = activity;
        this.data = data;
    }

    /**
     * These are the view-type codes returned by getItemViewType and tested in onCreateViewHolder.
     * Any value other than ONE_ITEM or TWO_ITEM builds the third layout.
     */
    public final int ONE_ITEM = 1;
    public final int TWO_ITEM = 2;
    public final int THREE_ITEM = 3;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each layout is inflated against the parent without attaching, and its params are then
        // replaced with MATCH_PARENT width and WRAP_CONTENT height.
        LayoutInflater inflater = LayoutInflater.from(activity);
        RecyclerView.ViewHolder viewHolder;

        if (ONE_ITEM == viewType) {
            View one = inflater.inflate(R.layout.item_pvw_one, parent, false);
            one.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            viewHolder = new PVWHolderOne(one);
        } else if (TWO_ITEM == viewType) {
            View two = inflater.inflate(R.layout.item_pvw_two, parent, false);
            two.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            viewHolder = new PVWHolderTwo(two);
        } else {
            View three = inflater.inflate(R.layout.item_pvw_three, parent, false);
            three.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            viewHolder = new PVWHolderThree(three);
        }
        return viewHolder;
    }

    Gson mGson;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TopicDB topicDB = data.get(position);
        String topin = topicDB.getTopin();
        // The JSON is parsed again on every bind, separately from getItemViewType. Malformed text
        // makes Gson throw, and a null topin gives a null bean, which fails on the first getter
        // below.
        TopicBean.DataBean topicBean = mGson.fromJson(topin, TopicBean.DataBean.class);
        // The holder's class, fixed in onCreateViewHolder by the view type, decides which fields
        // get filled.
        if (holder instanceof PVWHolderOne) {

            PVWHolderOne pvwHolderOne = (PVWHolderOne) holder;
            pvwHolderOne.title.setText(topicBean.getDetail());
            // The labels are plain concatenations; for example, a fraction of 5 gives "分值:5分" on
            // the score line.
            pvwHolderOne.difficulty.setText("预计难度:" + topicBean.getDifficultyDegree());
            // Only this layout has an option view, so option lists of other kinds are never shown.
            pvwHolderOne.option.setOptionTopic(topicBean.getOptionList());
            pvwHolderOne.result.setText("正确答案:" + topicBean.getAnalysis());
            pvwHolderOne.score.setText("分值:" + topicBean.getFraction() + "分");
            pvwHolderOne.remove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setTitle("温馨提示");
                    builder.setMessage("是否移除该数据?");
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // On confirm, the item leaves the list, RecyclerView is told of the
                            // removal, every row is rebound, and the record is deleted by primary
                            // key. The rebind makes each visible row's listener capture its new
                            // position after the shift.
                            data.remove(position);
                            notifyItemRemoved(position);
                            notifyDataSetChanged();
                            topicDBDao.deleteByKey(topicDB.getId());

                        }
                    });
                    // The negative button does nothing beyond closing the dialog, so the list and
                    // the database stay unchanged.
                    builder.setNegativeButton("关闭", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    builder.show();
                }
            });
        } else if (holder instanceof PVWHolderTwo) {

            // This is the text-only layout: the same fields as the first layout, without the
            // option list.
            PVWHolderTwo pvwHolderTwo = (PVWHolderTwo) holder;
            pvwHolderTwo.title.setText(topicBean.getDetail());
            pvwHolderTwo.difficulty.setText("预计难度:" + topicBean.getDifficultyDegree());
            pvwHolderTwo.result.setText("正确答案:" + topicBean.getAnalysis());
            pvwHolderTwo.score.setText("分值:" + topicBean.getFraction() + "分");
            pvwHolderTwo.remove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setTitle("温馨提示");
                    builder.setMessage("是否移除该数据?");
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The same confirm-then-delete sequence as the first layout: list,
                            // notifications, then the database.
                            data.remove(position);
                            notifyItemRemoved(position);
                            notifyDataSetChanged();
                            topicDBDao.deleteByKey(topicDB.getId());
                        }
                    });
                    builder.setNegativeButton("关闭", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    builder.show();
                }
            });
        } else if (holder instanceof PVWHolderThree) {
            PVWHolderThree pvwHolderThree = (PVWHolderThree) holder;
            // The image path is the topic's detail appended to a fixed server base address. This
            // layout has no title view, so the detail text itself never appears.
            Glide.with(activity).load("http://203.0.113.10:8801/funny/" + topicBean.getDetail()).into(pvwHolderThree.iv);
            pvwHolderThree.difficulty.setText("预计难度:" + topicBean.getDifficultyDegree());
            pvwHolderThree.result.setText("正确答案:" + topicBean.getAnalysis());
            pvwHolderThree.score.setText("分值:" + topicBean.getFraction() + "分");
            pvwHolderThree.remove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setTitle("温馨提示");
                    builder.setMessage("是否移除该数据?");
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The same removal steps as the other two layouts, keyed by this row's
                            // TopicDB id.
                            data.remove(position);
                            notifyItemRemoved(position);
                            notifyDataSetChanged();
                            topicDBDao.deleteByKey(topicDB.getId());

                        }
                    });
                    builder.setNegativeButton("关闭", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    builder.show();
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        // Null or empty data gives zero rows, so getItemViewType is never called.
        return data != null && data.size() != 0 ? data.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {

        // The JSON is parsed on every call. Kind 104 gives ONE_ITEM, kinds 112 and 121 to 124 give
        // THREE_ITEM, and anything else gives TWO_ITEM; for example, kind 122 returns THREE_ITEM
        // and kind 101 returns TWO_ITEM.
        String topin = data.get(position).getTopin();
        int kind = mGson.fromJson(topin, TopicBean.DataBean.class).getKind();
        if (kind == 104) {
            return ONE_ITEM;
        } else if (kind == 121 || kind == 122 || kind == 123 || kind == 124 || kind == 112) {
            return THREE_ITEM;
        } else {
            return TWO_ITEM;
        }
    }

    /**
     * Holder for kind 104: title, option view, score, difficulty, answer and remove button.
     */
    class PVWHolderOne extends RecyclerView.ViewHolder {

        private final TextView title;
        private final OptionTopic option;
        private final TextView score;
        private final TextView difficulty;
        private final TextView result;
        private final TextView remove;

        public PVWHolderOne(View itemView) {
            super(itemView);
            title=itemView.findViewById(R.id.item_pvw_one_title);
            option=itemView.findViewById(R.id.item_pvw_one_option);

            score=itemView.findViewById(R.id.item_pvw_one_score);
            difficulty=itemView.findViewById(R.id.item_pvw_one_difficulty);
            result=itemView.findViewById(R.id.item_pvw_one_result);
            remove=itemView.findViewById(R.id.item_pvw_one_remove);
        }
    }

    /**
     * Holder for every kind not matched otherwise: the first layout's text fields without the
     * option view.
     */
    class PVWHolderTwo extends RecyclerView.ViewHolder {

        private final TextView title;
        private final TextView remove;
        private final TextView score;
        private final TextView difficulty;
        private final TextView result;

        public PVWHolderTwo(View itemView) {
            super(itemView);
            title=itemView.findViewById(R.id.item_pvw_two_title);

            score=itemView.findViewById(R.id.item_pvw_two_score);
            difficulty=itemView.findViewById(R.id.item_pvw_two_difficulty);
            result=itemView.findViewById(R.id.item_pvw_two_result);
            remove=itemView.findViewById(R.id.item_pvw_two_remove);
        }
    }

    /**
     * Holder for the image kinds: a zoomable PhotoView takes the place of the title text.
     */
    class PVWHolderThree extends RecyclerView.ViewHolder {

        private final PhotoView iv;
        private final TextView score;
        private final TextView difficulty;
        private final TextView result;
        private final TextView remove;

        public PVWHolderThree(View itemView) {
            super(itemView);
            iv=itemView.findViewById(R.id.item_pvw_three_iv);

            score=itemView.findViewById(R.id.item_pvw_three_score);
            difficulty=itemView.findViewById(R.id.item_pvw_three_difficulty);
            result=itemView.findViewById(R.id.item_pvw_three_result);
            remove=itemView.findViewById(R.id.item_pvw_three_remove);
        }
    }

}
