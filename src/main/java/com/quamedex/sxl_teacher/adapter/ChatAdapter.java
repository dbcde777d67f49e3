/*
 * Shows a conversation as a list of messages, each laid out on one side according to the item type
 * the bean reports to BaseMultiItemQuickAdapter. The constructor maps type 1 to item_chat_left and
 * type 2 to item_chat_right. On bind, the message's creation time is formatted to the minute and
 * written with the message text. Glide then loads a circular avatar, with rank_header as both
 * placeholder and error image.
 */
package com.quamedex.sxl_teacher.adapter;

import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quamedex.sxl_teacher.R;
import com.quamedex.sxl_teacher.bean.ChatBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.List;

public class ChatAdapter extends BaseMultiItemQuickAdapter<ChatBean.DataBean, BaseViewHolder> {

    public ChatAdapter(List<ChatBean.DataBean> data) {
        super(data);
        addItemType(1, R.layout.item_chat_left);
        addItemType(2, R.layout.item_chat_right);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChatBean.DataBean item) {
        // The creation time is read as epoch milliseconds and shown as year-month-day hour:minute,
        // so messages within the same minute show the same time; a new formatter is built for
        // every row.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String time = TimeUtils.millis2String(item.getCreateTime(), sdf);
        switch (helper.getItemViewType()) {
            case 1://左边
                helper.setText(R.id.item_left_time, time)
                        .setText(R.id.item_left_content, item.getMessageContent());

                RequestOptions options1 = new RequestOptions();
                options1.placeholder(R.drawable.rank_header);
                options1.error(R.drawable.rank_header);
                // Left rows show the receiver's avatar.
                Glide.with(mContext).load(item.getReceiverUrl()).apply(options1).into((CircleImageView) helper.getView(R.id.item_left_header));
                break;
            case 2://右边
                helper.setText(R.id.item_right_time, time)
                        .setText(R.id.item_right_content, item.getMessageContent());
                RequestOptions options2 = new RequestOptions();
                options2.placeholder(R.drawable.rank_header);
                options2.error(R.drawable.rank_header);
                // Right rows show the sender's avatar, so the two sides of the conversation show
                // different pictures.
                Glide.with(mContext).load(item.getSenderUrl()).apply(options2).into((CircleImageView) helper.getView(R.id.item_right_header));
                break;
        }
    }
}
