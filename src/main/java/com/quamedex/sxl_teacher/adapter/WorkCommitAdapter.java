/*
 * Fills R.layout.item_statistics rows from WorkCommitBean.DataBean.List1Bean entries. Each row
 * shows a display name, a serial number, a submission value and an unsubmitted count. The layout
 * is shared with other statistics rows: its rectify view is hidden here, and its score and image
 * views are looked up but never written by this adapter.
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
import com.quamedex.sxl_teacher.bean.WorkCommitBean;

import java.util.List;

public class WorkCommitAdapter extends RecyclerView.Adapter {

    Activity activity;
    List<WorkCommitBean.DataBean.List1Bean> data;

    public WorkCommitAdapter(Activity activity, List<WorkCommitBean.DataBean.List1Bean> list1) {
        this.activity = activity;
        this.data = list1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // A null parent drops the XML root parameters; wrap_content in both directions is set on
        // the next line.
        View inflate = View.inflate(viewGroup.getContext(), R.layout.item_statistics, null);
        inflate.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new WorkHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        WorkHolder holder = (WorkHolder) viewHolder;
        WorkCommitBean.DataBean.List1Bean bean = data.get(i);
        String name;
        // Only a null nickname falls back to the username; an empty nickname is still shown as is.
        if (bean.getNickname() ==null){
            name=bean.getUsername();
        }else {
            name= bean.getNickname();
        }
        holder.name.setText(name);
        holder.rank.setText(bean.getSerialNumber());
        holder.collect.setText(bean.getSubmission());
        // Appending "" converts the unsubmitted value to text before setText.
        holder.share.setText(bean.getUnsubmitted()+"");
        // Hidden on every bind, so a recycled row never shows the rectify view.
        holder.rectify.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return data == null ? 0 : data.size();
    }

    /**
     * Caches all seven views of the statistics row, including the three this adapter does not
     * fill.
     */
    class WorkHolder extends RecyclerView.ViewHolder {
        private final TextView rank;
        private final TextView name;
        private final TextView score;
        private final TextView collect;
        private final TextView share;
        private final TextView rectify;
        private final ImageView iv;

        public WorkHolder(View view) {
            super(view);
            rank = view.findViewById(R.id.item_statistics_ranking);
            name = view.findViewById(R.id.item_statistics_name);
            score = view.findViewById(R.id.item_statistics_score);
            collect = view.findViewById(R.id.item_statistics_collect);
            share = view.findViewById(R.id.item_statistics_share);
            rectify = view.findViewById(R.id.item_statistics_rectify);
            iv = view.findViewById(R.id.item_statistics_iv);
        }
    }
}
