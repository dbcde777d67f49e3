/*
 * Reply model listing comments. Each comment has its text, a long creation time, a picture string
 * and the commenter's username. There are no setters, so entries are used exactly as parsed.
 */
package com.quamedex.sxl_teacher.bean;

import java.util.List;

/** Answer of itemComment/queryItemCommentList: comments of one video. */
public class ItemCommentBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String content;
        private long createTime;
        private String pic;
        private String username;

        public String getContent() {
            return content;
        }

        public long getCreateTime() {
            return createTime;
        }

        public String getPic() {
            return pic;
        }

        public String getUsername() {
            return username;
        }
    }
}
