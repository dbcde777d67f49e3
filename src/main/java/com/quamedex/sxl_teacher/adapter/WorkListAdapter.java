/*
 * Lists WorkListBean.DataBean entries, the same type WorkAnalyseAdapter shows, in
 * R.layout.item_work_list rows. Each row shows the class name and the full formatted start and end
 * times, each after a fixed label. The holder finds eight views, but binding writes only the
 * class, start and end views. No click handling is attached.
 */
package com.quamedex.sxl_teacher.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.TimeUtils;
import com.quamedex.sxl_teacher.R;
import com.quamedex.sxl_teacher.bean.WorkListBean;

import java.util.List;

public class WorkListAdapter extends RecyclerView.Adapter {

    Activity activity;
    List<WorkListBean.DataBean> data;

    public WorkListAdapter(Activity activity, List<WorkListBean.DataBean> data) {
        this.activity = activity;
        this.data = data;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The null parent drops the XML root parameters, so wrap_content is applied explicitly
        // below.
        View inflate = View.inflate(viewGroup.getContext(), R.layout.item_work_list, null);
        inflate.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new WorkListHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        WorkListBean.DataBean dataBean = data.get(i);
        WorkListHolder holder = (WorkListHolder) viewHolder;
        holder.clas.setText(dataBean.getClassName());
        // Uses the whole millis2String text, unlike WorkAnalyseAdapter, which cuts it down to
        // month-day and hour:minute.
        holder.start.setText("布置作业时间: " + TimeUtils.millis2String(dataBean.getStartTime()));
        holder.end.setText("截止作业时间: " + TimeUtils.millis2String(dataBean.getEndTime()));

    }

    @Override
    public int getItemCount() {
        // A null or empty list gives zero rows.
        if (data == null || data.size() == 0) {
            return 0;
        }
        return data.size();
    }

    /**
     * Holds every view of the list row. ll, lesson, total, complete and state are found but not
     * set during binding.
     */
    class WorkListHolder extends RecyclerView.ViewHolder {
        private final TextView lesson;
        private final TextView total;
        private final TextView complete;
        private final TextView clas;
        private final TextView state;
        private final TextView start;
        private final TextView end;
        private final LinearLayout ll;

        public WorkListHolder(View view) {
            super(view);
            ll = view.findViewById(R.id.item_work_list_ll);
            clas = view.findViewById(R.id.item_work_list_class);
            complete = view.findViewById(R.id.item_work_list_complete);
            total = view.findViewById(R.id.item_work_list_total);
            state = view.findViewById(R.id.item_work_list_state);
            lesson = view.findViewById(R.id.item_work_list_lesson);
            start = view.findViewById(R.id.item_work_list_start_time);
            end = view.findViewById(R.id.item_work_list_end_time);
        }
    }
}
