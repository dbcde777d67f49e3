/*
 * Reply model for a chat thread. Each message has a sender type, its text, both avatar URLs and a
 * long creation time. Messages implement MultiItemEntity so a multi-layout list adapter can read
 * getItemType. itemType is the only field with a setter, so it is assigned after parsing and is 0
 * until then.
 */
package com.quamedex.sxl_teacher.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

/** Answer of privateMessage/queryPrivateMessage; itemType (1 or 2) picks the row layout. */
public class ChatBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements MultiItemEntity {
        private int senderType;
        private String messageContent;
        private String senderUrl;
        private String receiverUrl;
        private long createTime;
        private int itemType;

        public int getSenderType() {
            return senderType;
        }

        public String getMessageContent() {
            return messageContent;
        }

        public String getSenderUrl() {
            return senderUrl;
        }

        public String getReceiverUrl() {
            return receiverUrl;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        /**
         * The multi-item adapter calls this to choose each row's layout, so setItemType must run
         * before the list is shown.
         */
        @Override
        public int getItemType() {
            return itemType;
        }
    }
}
