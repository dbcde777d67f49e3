/*
 * Shows a read-only list of topics, with one of three row layouts chosen for each item by its
 * numeric kind. getItemViewType maps the kind to a view-type code, onCreateViewHolder inflates the
 * matching layout and holder, and onBindViewHolder fills the holder after checking its class.
 * Every layout shows difficulty, answer and score labels. Option rows also hand the option list to
 * OptionTopicPub, text rows show the detail as a title, and image rows load the detail as an image
 * path. Each bind hides the remove control.
 */
package com.quamedex.sxl_teacher.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quamedex.sxl_teacher.R;
import com.quamedex.sxl_teacher.bean.PubBean;
import com.quamedex.sxl_teacher.view.OptionTopicPub;
import com.google.gson.Gson;

import java.util.List;

import uk.co.senab.photoview.PhotoView;

public class PubAdapter extends RecyclerView.Adapter{
    /**
     * View-type codes returned by getItemViewType and compared in onCreateViewHolder; any value
     * other than 1 or 2 gets the image layout.
     */
    public final int ONE_ITEM = 1;
    public final int TWO_ITEM = 2;
    public final int THREE_ITEM = 3;
    private Gson mGson = new Gson();
    Activity activity;
    /**
     * Held by reference and indexed by position in both getItemViewType and onBindViewHolder, so
     * its size must match what the adapter was last told.
     */
    List<PubBean.DataBean.TopicListBean> data;

    public PubAdapter(Activity activity, List<PubBean.DataBean.TopicListBean> data) {
        this.activity = activity;
        this.data = data;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false resolves the root's params for a
        // RecyclerView child before they are replaced with full width and wrapped height.
        LayoutInflater inflater = LayoutInflater.from(activity);
        View view;
        RecyclerView.ViewHolder holder;
        if(ONE_ITEM == viewType){
            view = inflater.inflate(R.layout.item_pvw_one_pub, parent, false);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            holder = new PubHolderOne(view);
        }else if(TWO_ITEM == viewType){
            view = inflater.inflate(R.layout.item_pvw_two, parent, false);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            holder = new PubHolderTwo(view);
        }else{
            // Reached for THREE_ITEM and for any unexpected view type.
            view = inflater.inflate(R.layout.item_pvw_three, parent, false);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            holder = new PubHolderThree(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PubBean.DataBean.TopicListBean topicListBean = data.get(position);
        // Dispatch goes by holder class, which onCreateViewHolder fixed from the view type, so
        // each item binds into the layout its kind selected.
        if(holder instanceof PubHolderOne){
            PubHolderOne holderOne = (PubHolderOne) holder;
            holderOne.title.setText(topicListBean.getDetail());
            holderOne.difficulty.setText("预计难度:"+topicListBean.getDifficultyDegree());
            // Only the option layout has this view; it renders the topic's option list itself.
            holderOne.option.setOptionTopicPub(topicListBean.getOptionList());
            holderOne.result.setText("正确答案:"+topicListBean.getAnalysis());
            holderOne.score.setText("分值:"+topicListBean.getFraction() + "分");
            // Hidden again on every bind, so a recycled row never shows it.
            holderOne.remove.setVisibility(View.GONE);
        }else if(holder instanceof PubHolderTwo){
            PubHolderTwo holderTwo = (PubHolderTwo) holder;
            holderTwo.title.setText(topicListBean.getDetail());
            holderTwo.difficulty.setText("预计难度:"+topicListBean.getDifficultyDegree());
            holderTwo.result.setText("正确答案:"+topicListBean.getAnalysis());
            holderTwo.score.setText("分值:"+topicListBean.getFraction()+"分");
            holderTwo.remove.setVisibility(View.GONE);
        }else if(holder instanceof  PubHolderThree){
            PubHolderThree holderThree = (PubHolderThree) holder;
            // For image topics the detail field holds a path appended to the fixed server prefix,
            // not display text; the title line is not used in this layout.
            Glide.with(activity).load("http://203.0.113.10:8801/funny/"+topicListBean.getDetail()).into(holderThree.iv);
            holderThree.difficulty.setText("预计难度:"+topicListBean.getDifficultyDegree());
            holderThree.result.setText("正确答案:"+topicListBean.getAnalysis());
            holderThree.score.setText("分值:"+topicListBean.getFraction()+"分");
            holderThree.remove.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        if(data == null || data.size() == 0){
            return 0;
        }else{
            return data.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Example: kind 104 gives ONE_ITEM, kind 122 gives THREE_ITEM, and kind 105 or any other
        // unlisted value gives TWO_ITEM. There is no null check on data here; getItemCount returns
        // 0 for a null list, so no position is ever requested.
        int kind = data.get(position).getKind();
        if(kind == 104){
            return ONE_ITEM;
        }else if(kind == 121 || kind == 122 || kind == 123 || kind == 124 || kind == 112){
            return THREE_ITEM;
        }else{
            return TWO_ITEM;
        }
    }

    //带选项的题目
    class PubHolderOne extends RecyclerView.ViewHolder{
        private final TextView title;
        private final OptionTopicPub option;
        private final TextView score;
        private final TextView difficulty;
        private final TextView result;
        private final TextView remove;

        /**
         * Each view is looked up once when the holder is created and then reused on every rebind.
         */
        public PubHolderOne(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.item_pvw_one_title_pub);
            option = itemView.findViewById(R.id.item_pvw_one_option_pub);
            score = itemView.findViewById(R.id.item_pvw_one_score_pub);
            difficulty = itemView.findViewById(R.id.item_pvw_one_difficulty_pub);
            result = itemView.findViewById(R.id.item_pvw_one_result_pub);
            remove = itemView.findViewById(R.id.item_pvw_one_remove_pub);
        }
    }
    //文字题目
    class PubHolderTwo extends RecyclerView.ViewHolder{
        private final TextView title;
        private final TextView score;
        private final TextView difficulty;
        private final TextView result;
        private final TextView remove;

        public PubHolderTwo(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.item_pvw_two_title);
            score = itemView.findViewById(R.id.item_pvw_two_score);
            difficulty = itemView.findViewById(R.id.item_pvw_two_difficulty);
            result = itemView.findViewById(R.id.item_pvw_two_result);
            remove = itemView.findViewById(R.id.item_pvw_two_remove);
        }
    }
    //图片
    class PubHolderThree extends RecyclerView.ViewHolder{
        /**
         * PhotoView is an ImageView subclass, so Glide loads into it directly.
         */
        private final PhotoView iv;
        private final TextView score;
        private final TextView difficulty;
        private final TextView result;
        private final TextView remove;

        public PubHolderThree(View itemView) {
            super(itemView);
            iv = itemView.findViewById(R.id.item_pvw_three_iv);
            score = itemView.findViewById(R.id.item_pvw_three_score);
            difficulty = itemView.findViewById(R.id.item_pvw_three_difficulty);
            result = itemView.findViewById(R.id.item_pvw_three_result);
            remove = itemView.findViewById(R.id.item_pvw_three_remove);
        }
    }
}
