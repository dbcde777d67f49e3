/*
 * Lists the students who submitted, one row each with an avatar, a display name and a submission
 * time. The rows are display-only.
 */
package com.quamedex.sxl_teacher.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.quamedex.sxl_teacher.R;
import com.quamedex.sxl_teacher.bean.SubmittedBean;

import java.util.List;

public class SubmittedAdapter extends RecyclerView.Adapter {
    Activity activity;
    /**
     * Read on every bind and count; a null list shows as empty.
     */
    List<SubmittedBean.DataBean.ListBean> data;

    public SubmittedAdapter(Activity activity, List<SubmittedBean.DataBean.ListBean> data) {
        this.activity = activity;
        this.data = data;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without a parent, so the full-width, wrap-height params set next decide the
        // row's size.
        View view = View.inflate(parent.getContext(), R.layout.item_submitted, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new SubmittedHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SubmittedHolder submittedHolder = (SubmittedHolder) holder;
        SubmittedBean.DataBean.ListBean listBean = data.get(position);
        // The placeholder shows while the image loads and also replaces it when loading fails, so
        // every row shows an icon.
        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.personal_icon);                       //占位符
        options.error(R.drawable.personal_icon);                            //出错占位符
        // Unlike the notice list, the avatar value is loaded as given, with no server prefix
        // added.
        Glide.with(activity).load(listBean.getAvatarUrl()).apply(options).into(submittedHolder.icon);
        // Falls back to the username only when the nickname is null.
        String name = listBean.getNickname() == null ? listBean.getUsername() : listBean.getNickname();
        submittedHolder.name.setText(name);
        // createTime is read as epoch milliseconds and formatted with the library's default
        // pattern, not the minute-precision pattern used by other adapters.
        submittedHolder.time.setText(TimeUtils.millis2String(listBean.getCreateTime()));
    }

    @Override
    public int getItemCount() {
        if (data == null || data.size() == 0){
            return 0;
        }else{
            return data.size();
        }
    }

    class SubmittedHolder extends RecyclerView.ViewHolder{

        private final ImageView icon;
        private final TextView name;
        private final TextView time;

        public SubmittedHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.item_submitted_icon);
            name = itemView.findViewById(R.id.item_submitted_name);
            time = itemView.findViewById(R.id.item_submitted_time);
        }
    }
}
