/*
 * Lists notices, each with a read/unread dot, title, content and publish date. A tap opens
 * MessageDetailsActivity with the notice serialized as JSON under "info". One Gson made in the
 * constructor serializes every tapped notice. Rows are inflated against the parent without
 * attaching, so each row keeps the layout params declared in item_notice.
 */
package com.quamedex.sxl_teacher.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.TimeUtils;
import com.quamedex.sxl_teacher.R;
import com.quamedex.sxl_teacher.activity.MessageDetailsActivity;
import com.quamedex.sxl_teacher.bean.NoticeBean;
import com.google.gson.Gson;

import java.util.List;

public class NoticeAdapter extends RecyclerView.Adapter{
    Activity activity;
    List<NoticeBean.DataBean> data;

    Gson mGson;
    public NoticeAdapter(Activity activity, List<NoticeBean.DataBean> data) {
        this.activity = activity;
        this.data = data;
        mGson = new Gson();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row the parameters from its XML, so
        // no manual setLayoutParams is needed, unlike the adapters that inflate with a null root.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notice, parent, false);
        return new NoticeHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {


        NoticeBean.DataBean dataBean = data.get(position);

        NoticeHolder noticeHolder = (NoticeHolder) holder;
        // Only readStatus 1 hides the dot, and every other value shows it. INVISIBLE keeps the
        // dot's space, so read and unread rows share the same layout.
        if (dataBean.getReadStatus()==1){
            noticeHolder.dot.setVisibility(View.INVISIBLE);
        }else {
            noticeHolder.dot.setVisibility(View.VISIBLE);
        }
        noticeHolder.title.setText(dataBean.getTitle());
        noticeHolder.content.setText(dataBean.getContent());
        // millis2String's default output puts the date before a space and the clock time after it.
        // Keeping element 0 of split(" ") leaves only the date.
        String time = TimeUtils.millis2String(dataBean.getPublishTime());
        noticeHolder.time.setText(time.split(" ")[0]);
        noticeHolder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(activity, MessageDetailsActivity.class);
                // The listener captures this row's bean, so the JSON reflects the bean's state at
                // tap time, not at bind time.
                intent.putExtra("info",mGson.toJson(dataBean));
                activity.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return data != null && data.size() != 0 ? data.size() : 0;
    }

    /**
     * Holds the unread dot, title, date, content and tappable container, looked up once per
     * inflated row.
     */
    class NoticeHolder extends RecyclerView.ViewHolder{

        private final View dot;
        private final TextView title;
        private final TextView time;
        private final TextView content;
        private final LinearLayout layout;

        public NoticeHolder(View itemView) {
            super(itemView);

            dot = itemView.findViewById(R.id.item_notice_dot);
            title = itemView.findViewById(R.id.item_notice_title);
            time = itemView.findViewById(R.id.item_notice_time);
            content = itemView.findViewById(R.id.item_notice_content);
            layout = itemView.findViewById(R.id.item_notice_layout);
        }
    }
}
