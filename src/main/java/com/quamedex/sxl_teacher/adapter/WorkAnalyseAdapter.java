/*
 * Turns a list of WorkListBean.DataBean entries into rows of R.layout.item_work_analyse. Each row
 * shows the entry's start time cut down to month-day and hour:minute, plus the entry's name.
 * Tapping a row opens ReportAndRankActivity with two extras: "homeworkId", the entry id as text,
 * and "date", the same month-day string the row shows. The Activity given to the constructor is
 * both the Intent context and the caller of startActivity. The list is stored by reference, so
 * later changes to it show up here without a copy being made.
 */
package com.quamedex.sxl_teacher.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.TimeUtils;
import com.quamedex.sxl_teacher.R;
import com.quamedex.sxl_teacher.activity.ReportAndRankActivity;
import com.quamedex.sxl_teacher.bean.WorkListBean;

import java.util.List;

public class WorkAnalyseAdapter extends RecyclerView.Adapter {

    Activity activity;
    List<WorkListBean.DataBean> data;

    public WorkAnalyseAdapter(Activity activity, List<WorkListBean.DataBean> data) {
        this.activity = activity;
        this.data = data;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflating with a null parent drops the root layout parameters from the XML, so the next
        // line sets wrap_content in both directions.
        View inflate = View.inflate(viewGroup.getContext(), R.layout.item_work_analyse, null);
        inflate.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new WorkAnalyseHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        WorkListBean.DataBean dataBean = data.get(i);
        WorkAnalyseHolder holder = (WorkAnalyseHolder) viewHolder;

        // The formatted text must be a date part and a time part separated by one space, with the
        // date split by "-" and the time by ":"; the indexing below depends on that shape,
        // yyyy-MM-dd HH:mm:ss.
        String startTime = TimeUtils.millis2String(dataBean.getStartTime());

        String[] split = startTime.split(" ");

        String[] split1 = split[0].split("-");
        String[] split2 = split[1].split(":");
        // Indexes 1 and 2 of the date part keep only MM-dd and drop the year; the next line keeps
        // HH:mm and drops the seconds.
        holder.date.setText(split1[1] + "-" + split1[2]);
        holder.time.setText(split2[0] + ":" + split2[1]);
        holder.name.setText(dataBean.getName());
        // A new listener is set on every bind, so a recycled holder never keeps the previous row's
        // target. It captures this bind's dataBean and split1.
        holder.ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(activity, ReportAndRankActivity.class);


                // Concatenating with "" turns the id into text whatever its numeric type.
                intent.putExtra("homeworkId", "" + dataBean.getId());
                intent.putExtra("date", split1[1] + "-" + split1[2]);
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of throwing.
        if (data == null || data.size() == 0) {
            return 0;
        }
        return data.size();
    }

    /**
     * Looks up the four row views once per inflated row so binds only set values.
     */
    class WorkAnalyseHolder extends RecyclerView.ViewHolder {
        private final TextView date;
        private final TextView time;
        private final TextView name;
        private final LinearLayout ll;

        public WorkAnalyseHolder(View view) {
            super(view);
            ll = view.findViewById(R.id.item_work_analyse_ll);
            date = view.findViewById(R.id.item_work_analyse_date);
            time = view.findViewById(R.id.item_work_analyse_time);
            name = view.findViewById(R.id.item_work_analyse_name);
        }
    }
}
