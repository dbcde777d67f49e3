/*
 * Shows the comments on a video as rows with an avatar, user name, creation time and text. Each
 * bind loads the avatar with Glide from a server path built from the comment's pic field, or falls
 * back to the default person icon when there is no pic.
 */
package com.quamedex.sxl_teacher.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.quamedex.sxl_teacher.R;
import com.quamedex.sxl_teacher.bean.ItemCommentBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class VideoCommentAdapter extends RecyclerView.Adapter {

    Activity activity;

    List<ItemCommentBean.DataBean> allData;

    public VideoCommentAdapter(Activity activity,List<ItemCommentBean.DataBean> allData) {
        this.activity = activity;
        this.allData = allData;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflating without a parent leaves the view with no layout params, so wrap-content params
        // are set here explicitly.
        View view = View.inflate(viewGroup.getContext(), R.layout.item_video_comment,null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new VideoCommentHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        VideoCommentHolder holder = (VideoCommentHolder) viewHolder;
        ItemCommentBean.DataBean dataBean = allData.get(i);
        String pic = dataBean.getPic();
        // Only a non-null, non-empty pic path is loaded; the placeholder and the error image are
        // both the default icon.
        if(pic!=null&&!pic.equals("")){
            RequestOptions requestOptions = new RequestOptions();
            requestOptions.placeholder(R.drawable.personal_icon);
            requestOptions.error(R.drawable.personal_icon);
            String url = "http://203.0.113.1:8801/funny/"+pic;
            Glide.with(activity).load(url).apply(requestOptions).into(holder.pic);
        }else{
            // Holders are recycled, so the Glide request is cleared first; otherwise an earlier
            // row's pending avatar load could still land in this view after the default icon is
            // set.
            Glide.with(activity).clear(holder.pic);
            holder.pic.setImageResource(R.drawable.personal_icon);
        }
        holder.name.setText(dataBean.getUsername());
        // createTime is treated as epoch milliseconds and formatted by TimeUtils with its default
        // pattern.
        holder.time.setText(TimeUtils.millis2String(dataBean.getCreateTime()));
        holder.content.setText(dataBean.getContent());
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null list as well as an empty one, so a video without comments shows no
        // rows.
        return allData!=null&&allData.size()!=0?allData.size():0;
    }

    class VideoCommentHolder extends RecyclerView.ViewHolder {

        private final CircleImageView pic;
        private final TextView name;
        private final TextView time;
        private final TextView content;

        public VideoCommentHolder(View view) {
            super(view);

            pic = view.findViewById(R.id.item_video_comment_pic);
            name = view.findViewById(R.id.item_video_comment_name);
            time = view.findViewById(R.id.item_video_comment_time);
            content = view.findViewById(R.id.item_video_comment_content);
        }
    }
}
