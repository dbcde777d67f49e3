/*
 * Reply model for conversation and interaction lists. Each entry has an int id, a string friendId,
 * both names, an avatar URL and a long creation time. Three further values are changed by the app
 * after parsing: the unread count, the new marker and the checked state. Entries are Serializable,
 * so they can be put in an Intent or Bundle.
 */
package com.quamedex.sxl_teacher.bean;

import java.io.Serializable;
import java.util.List;

/** Answer of privateMessage/queryPrivateMessageList and interaction/queryInteractionList; the app sets isNew, unMessageNum, checked. */
public class MessageBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private int id;
        private String friendId;
        private String nickname;
        private String username;
        private String avatarUrl;
        private long createTime;
        /**
         * An int, so the count reads as 0 when the reply omits it; setUnMessageNum overwrites it
         * after parsing.
         */
        private int unMessageNum;
        /**
         * isNew and checked both start false unless the reply has those keys; only their setters
         * change them.
         */
        private boolean isNew;
        private boolean checked;

        public int getId() {
            return id;
        }

        public String getFriendId() {
            return friendId;
        }

        public String getNickname() {
            return nickname;
        }

        public String getUsername() {
            return username;
        }

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public long getCreateTime() {
            return createTime;
        }

        public int getUnMessageNum() {
            return unMessageNum;
        }

        public void setUnMessageNum(int unMessageNum) {
            this.unMessageNum = unMessageNum;
        }

        public boolean isNew() {
            return isNew;
        }

        public void setNew(boolean isNew) {
            this.isNew = isNew;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
