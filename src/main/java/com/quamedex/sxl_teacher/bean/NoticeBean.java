/*
 * Read-only model of a list of notices; each DataBean has getters only, so nothing in this code
 * changes an entry once it holds values.
 */
package com.quamedex.sxl_teacher.bean;

import java.util.List;

/** Answer of notice/queryNoticeList: system notices. */
public class NoticeBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String title;
        private String content;
        private String publisher;
        /**
         * publishTime is a long, wide enough for epoch timestamps of any scale without overflow.
         */
        private long publishTime;
        /**
         * As a primitive, readStatus starts at 0 and stays 0 if never set, so a 0 cannot be told
         * apart from a missing value.
         */
        private int readStatus;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getPublisher() {
            return publisher;
        }

        public long getPublishTime() {
            return publishTime;
        }

        public int getReadStatus() {
            return readStatus;
        }
    }
}
