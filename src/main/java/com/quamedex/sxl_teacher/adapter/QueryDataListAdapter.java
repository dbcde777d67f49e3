/*
 * Lists notices as rows showing the author's avatar, nickname, creation time, body text and title.
 * Tapping a row opens NoticeDetailsActivity with the whole bean serialized to JSON under "data".
 * Avatar paths are resolved against a fixed server prefix. A local icon is shown while the avatar
 * loads, when it fails to load, and when no path is given.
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
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.quamedex.sxl_teacher.R;
import com.quamedex.sxl_teacher.activity.NoticeDetailsActivity;
import com.quamedex.sxl_teacher.bean.QueryDataListBean;
import com.google.gson.Gson;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.List;

public class QueryDataListAdapter extends RecyclerView.Adapter{
    Activity activity;
    /**
     * Read on every bind and count; a null list shows as empty.
     */
    List<QueryDataListBean.DataBean> data;

    public QueryDataListAdapter(Activity activity, List<QueryDataListBean.DataBean> data) {
        this.activity = activity;
        this.data = data;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without a parent, so the WRAP_CONTENT params set next decide the row's size.
        View view = View.inflate(parent.getContext(), R.layout.item_video_comment, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new QueryDataListHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        QueryDataListHolder queryDataListHolder = (QueryDataListHolder) holder;
        // Final so the click listener below can capture it; each bind installs a new listener for
        // this row's bean, replacing the one left by the row's previous item.
        final QueryDataListBean.DataBean dataBean = data.get(position);
        String avatarUrl = dataBean.getAvatarUrl();
        // Null or empty avatar paths skip the Glide load and show the icon, also on a recycled row
        // that showed another author's avatar. Any other value is appended to the fixed server prefix.
        if(avatarUrl != null && !avatarUrl.equals("")){
            RequestOptions options = new RequestOptions();
            options.placeholder(R.drawable.personal_icon);                       //占位符
            options.error(R.drawable.personal_icon);                            //出错占位符
            Glide.with(activity).load("http://203.0.113.10:8801/funny/"+avatarUrl)
                    .apply(options)
                    .into(queryDataListHolder.pic);
        } else {
            // Clearing first cancels any pending load on this recycled view, so a slow earlier
            // request cannot overwrite the icon set next.
            Glide.with(activity).clear(queryDataListHolder.pic);
            queryDataListHolder.pic.setImageResource(R.drawable.personal_icon);
        }
        queryDataListHolder.name.setText(dataBean.getNickname());
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // createTime is read as epoch milliseconds and printed to the minute in the device's time
        // zone.
        String timeStamp = TimeUtils.millis2String(dataBean.getCreateTime(), simpleDateFormat);
        queryDataListHolder.time.setText(timeStamp);
        queryDataListHolder.content.setText(dataBean.getContext());
        queryDataListHolder.title.setText(dataBean.getTitle());
        queryDataListHolder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, NoticeDetailsActivity.class);
                Gson gson = new Gson();
                // The detail screen receives every field of the row in one JSON string, not just
                // an identifier.
                intent.putExtra("data",gson.toJson(dataBean));
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder never indexes into it.
        if(data == null || data.size() == 0){
            return 0;
        }else{
            return data.size();
        }
    }

    class QueryDataListHolder extends RecyclerView.ViewHolder{

        private final CircleImageView pic;
        private final TextView name;
        private final TextView time;
        private final TextView content;
        private final LinearLayout layout;
        private final TextView title;

        public QueryDataListHolder(View itemView) {
            super(itemView);
            pic = itemView.findViewById(R.id.item_video_comment_pic);
            name = itemView.findViewById(R.id.item_video_comment_name);
            time = itemView.findViewById(R.id.item_video_comment_time);
            content = itemView.findViewById(R.id.item_video_comment_content);
            layout = itemView.findViewById(R.id.item_video_comment_layout);
            title = itemView.findViewById(R.id.item_video_comment_title);
        }
    }
}
