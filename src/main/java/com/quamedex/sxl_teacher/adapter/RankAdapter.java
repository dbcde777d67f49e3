/*
 * Shows a homework's completion list with one row per student: id, display name, total score,
 * total time and a count. Tapping a row opens PersonalMistakeActivity for that student and this
 * homework. The homework id is fixed at construction and shared by every row's tap.
 */
package com.quamedex.sxl_teacher.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quamedex.sxl_teacher.R;
import com.quamedex.sxl_teacher.activity.PersonalMistakeActivity;
import com.quamedex.sxl_teacher.bean.ReportBean;

import java.util.List;

public class RankAdapter extends RecyclerView.Adapter {
    Activity activity;
    /**
     * Rows appear in list order; the adapter does not sort them.
     */
    List<ReportBean.DataBean.CompleteStatusListBean> data;
    String homeworkId;

    public RankAdapter(String homeworkId, Activity activity, List<ReportBean.DataBean.CompleteStatusListBean> data) {
        this.homeworkId = homeworkId;
        this.activity = activity;
        this.data = data;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.item_rank, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RankHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        RankHolder rankHolder = (RankHolder) holder;
        // Final so the click listener can capture it; each bind replaces the recycled row's
        // listener with one for this entry.
        final ReportBean.DataBean.CompleteStatusListBean completeStatusListBean = data.get(position);
        // The rank column shows the entry's id, the same value sent as userId on tap.
        rankHolder.rank.setText(completeStatusListBean.getId() + "");
        // Falls back to the username only when the nickname is null; an empty nickname is shown as
        // is.
        String name = completeStatusListBean.getNickname() == null ? completeStatusListBean.getUsername() : completeStatusListBean.getNickname();
        rankHolder.name.setText(name);
        rankHolder.score.setText(completeStatusListBean.getTotal_score() + "");
        // A null total time shows "0"; any other value is shown unchanged.
        String totalTime = completeStatusListBean.getTotal_time() == null ? "0" : completeStatusListBean.getTotal_time();
        rankHolder.time.setText(totalTime);
        rankHolder.num.setText(completeStatusListBean.getNum() + "");
        rankHolder.llRank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, PersonalMistakeActivity.class);
                // Both extras are sent as Strings; the numeric id is converted with + "".
                intent.putExtra("userId", completeStatusListBean.getId()+"");
                intent.putExtra("homeworkId",homeworkId);
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no position is ever bound.
        return data == null ? 0 : data.size();
    }

    class RankHolder extends RecyclerView.ViewHolder{

        private final TextView rank;
        private final TextView score;
        private final TextView time;
        private final TextView name;
        private final TextView num;
        private final ImageView iv;
        private final LinearLayout llRank;

        public RankHolder(View itemView) {
            super(itemView);
            rank = itemView.findViewById(R.id.item_rank_ranking);
            name = itemView.findViewById(R.id.item_rank_name);
            score = itemView.findViewById(R.id.item_rank_score);
            time = itemView.findViewById(R.id.item_rank_time);
            num = itemView.findViewById(R.id.item_rank_num);
            iv = itemView.findViewById(R.id.item_rank_iv);
            llRank = itemView.findViewById(R.id.item_ll_rank);
        }
    }
}
