/*
 * Read-only model of a list of posts, each DataBean holding a title, body text in the field named
 * context, the poster's nickname and avatar URL, and a creation time.
 */
package com.quamedex.sxl_teacher.bean;

import java.util.List;

/** Answer of interaction/queryDataList: class notices. */
public class QueryDataListBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        private String context;
        private String nickname;
        private String avatarUrl;
        /**
         * createTime is a long, wide enough for epoch timestamps of any scale.
         */
        private long createTime;

        public String getTitle() {
            return title;
        }

        public String getContext() {
            return context;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public long getCreateTime() {
            return createTime;
        }
    }
}
