/*
 * Renders the conversation list. Each row shows a contact's avatar loaded through Glide, a display
 * name, a formatted time and an unread badge, and a tap opens ChatActivity with that row's bean.
 * The activity passed to the constructor serves both as the Glide context and as the starter of
 * the chat screen. The list is kept by reference and read at bind time.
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
import com.quamedex.sxl_teacher.activity.ChatActivity;
import com.quamedex.sxl_teacher.bean.MessageBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class MessageAdapter extends RecyclerView.Adapter {
    Activity activity;
    List<MessageBean.DataBean> data;

    public MessageAdapter(Activity activity, List<MessageBean.DataBean> data) {
        this.activity = activity;
        this.data = data;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // inflate layout
        View inflate = View.inflate(parent.getContext(), R.layout.item_message, null);
        // MATCH_PARENT width lets each conversation row span the list, unlike the WRAP_CONTENT
        // rows of the lesson and material adapters.
        inflate.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new MessageHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MessageHolder messageHolder = (MessageHolder) holder;
        MessageBean.DataBean dataBean = data.get(position);
        //创建RequestOptions对象，并使用apply方法引入
        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.personal_icon);
        options.error(R.drawable.personal_icon);
        Glide.with(activity).load(dataBean.getAvatarUrl()).apply(options).into(messageHolder.pic);
        // The nickname wins whenever it is non-null, so an empty nickname shows as blank rather
        // than falling back to the username.
        messageHolder.name.setText(dataBean.getNickname() == null ? dataBean.getUsername() : dataBean.getNickname());
        // createTime is taken as epoch milliseconds and formatted with TimeUtils' default pattern.
        messageHolder.time.setText(TimeUtils.millis2String(dataBean.getCreateTime()));
        // The unread badge shows a non-zero count in brackets, e.g. 3 gives "【3】"; a zero count
        // hides it, also on a recycled row that showed another contact's count.
        if (dataBean.getUnMessageNum() != 0) {
            messageHolder.clas.setVisibility(View.VISIBLE);
            messageHolder.clas.setText("【"+dataBean.getUnMessageNum()+"】");
        } else {
            messageHolder.clas.setVisibility(View.GONE);
        }
        messageHolder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(activity, ChatActivity.class);
                // The bean goes into the intent as an object, so MessageBean.DataBean must be
                // Serializable or Parcelable for this putExtra overload to apply.
                intent.putExtra("data",dataBean);
                activity.startActivity(intent);

            }
        });
    }

    @Override
    public int getItemCount() {
        // A null or empty list means zero rows.
        return data != null && data.size() != 0 ? data.size() : 0;
    }


    /**
     * clas is the unread badge that the bind step shows or hides.
     */
    class MessageHolder extends RecyclerView.ViewHolder {

        private final CircleImageView pic;
        private final TextView name;
        private final TextView clas;
        private final TextView time;
        private final LinearLayout layout;

        public MessageHolder(View itemView) {
            super(itemView);
            pic = itemView.findViewById(R.id.item_message_pic);
            name = itemView.findViewById(R.id.item_message_name);
            time = itemView.findViewById(R.id.item_message_time);
            clas = itemView.findViewById(R.id.item_message_class);
            layout = itemView.findViewById(R.id.item_msg_layout);
        }
    }
}
