/*
 * Shows per-student statistics rows: the id in the rank column, a display name, the weekly score,
 * the points and two collection counts. The rows are display-only, since no click handling is
 * installed.
 */
package com.quamedex.sxl_teacher.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quamedex.sxl_teacher.R;
import com.quamedex.sxl_teacher.bean.GetStatisticReport;

import java.util.List;

public class StatisticsAdapter extends RecyclerView.Adapter {
    Activity activity;
    /**
     * Read on every bind and count; a null list shows as empty.
     */
    List<GetStatisticReport.DataBean.StudentListBean> data;

    public StatisticsAdapter(Activity activity, List<GetStatisticReport.DataBean.StudentListBean> data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without a parent, so the WRAP_CONTENT params set next decide the row's size.
        View view = View.inflate(parent.getContext(), R.layout.item_statistics, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new StatisticsHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        StatisticsHolder statisticsHolder = (StatisticsHolder) holder;
        GetStatisticReport.DataBean.StudentListBean studentListBean = data.get(position);
        // Falls back to the username only when the nickname is null; an empty nickname is shown as
        // is.
        String name = studentListBean.getNickname() == null ? studentListBean.getUsername() : studentListBean.getNickname();
        statisticsHolder.name.setText(name);
        // As in the rank list, the rank column shows the student's id, not a computed position.
        statisticsHolder.rank.setText(studentListBean.getId()+"");
        statisticsHolder.score.setText(studentListBean.getPerWeekScore() +"");
        // A null score shows "0", so the view never gets null; for example, "12" shows as "12".
        String point = studentListBean.getScore() == null ? "0" : studentListBean.getScore();
        statisticsHolder.point.setText(point);
        statisticsHolder.topicCollect.setText(studentListBean.getCll_topic_num());
        statisticsHolder.videoCollect.setText(studentListBean.getCll_item_num());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder never indexes into it.
        return data == null ? 0 : data.size();
    }

    class StatisticsHolder extends RecyclerView.ViewHolder{

        private final TextView rank;
        private final TextView name;
        private final TextView score;
        private final TextView topicCollect;
        private final TextView videoCollect;
        private final TextView point;
        private final ImageView iv;

        public StatisticsHolder(View itemView) {
            super(itemView);
            rank = itemView.findViewById(R.id.item_statistics_ranking);
            name = itemView.findViewById(R.id.item_statistics_name);
            score = itemView.findViewById(R.id.item_statistics_score);
            topicCollect = itemView.findViewById(R.id.item_statistics_collect);
            videoCollect = itemView.findViewById(R.id.item_statistics_share);
            point = itemView.findViewById(R.id.item_statistics_rectify);
            iv = itemView.findViewById(R.id.item_statistics_iv);
        }
    }
}
