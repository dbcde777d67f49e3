/*
 * Lists people in a RecyclerView as rows of avatar and name, reusing the item_submitted row layout
 * with its time field hidden. The caller's list is read as given and never changed. Each bind
 * loads the avatar through Glide and picks a display name.
 */
package com.quamedex.sxl_teacher.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.quamedex.sxl_teacher.R;
import com.quamedex.sxl_teacher.bean.UncommittedBean;

import java.util.List;

public class UncommittedAdapter extends RecyclerView.Adapter {
    Activity activity;
    List<UncommittedBean.DataBean.ListBean> data;

    public UncommittedAdapter(Activity activity, List<UncommittedBean.DataBean.ListBean> data) {
        this.activity = activity;
        this.data = data;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated with no parent, so the layout params are set here to fill the width and wrap
        // the height.
        View inflate = View.inflate(viewGroup.getContext(), R.layout.item_submitted, null);
        inflate.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new UncommittedHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        UncommittedHolder holder1 = (UncommittedHolder) holder;
        UncommittedBean.DataBean.ListBean listBean = data.get(i);
        // The personal icon is shown while the avatar loads and when loading it fails.
        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.personal_icon);
        options.error(R.drawable.personal_icon);
        Glide.with(activity).load(listBean.getAvatarUrl()).apply(options).into(holder1.icon);
        // Falls back to the username only when the nickname is null; an empty nickname is still
        // shown as is.
        String name = listBean.getNickname() == null ? listBean.getUsername() : listBean.getNickname();
        holder1.name.setText(name);
        // The shared layout's time field has no value for these rows, so it is hidden on every
        // bind.
        holder1.time.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        // Null and empty data both report zero rows.
        if (data == null || data.size() == 0) {
            return 0;
        }
        return data.size();
    }

    class UncommittedHolder extends RecyclerView.ViewHolder {
        private final ImageView icon;
        private final TextView name;
        private final TextView time;

        public UncommittedHolder(View itemView) {
            super(itemView);

            icon = itemView.findViewById(R.id.item_submitted_icon);
            name = itemView.findViewById(R.id.item_submitted_name);
            time = itemView.findViewById(R.id.item_submitted_time);
        }
    }
}
