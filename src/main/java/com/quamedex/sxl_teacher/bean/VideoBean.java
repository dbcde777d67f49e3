/*
 * Read-only model of a list of videos, each DataBean giving an id, name, image and video URLs, an
 * int named second, an AR target, a creation time and three counts.
 */
package com.quamedex.sxl_teacher.bean;

import java.util.List;

/** Answer of itemInteract/queryMyItem: micro-lesson videos; the counts may be null. */
public class VideoBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String name;
        private String imageUrl;
        private String videoUrl;
        /**
         * second is a primitive int and reads 0 when never set.
         */
        private int second;
        private String arTarget;
        private long createTime;
        /**
         * The three counts are boxed Integer, so unlike the int fields they stay null when absent;
         * unboxing one directly, as in int n = getPraiseCnum(), then throws NullPointerException,
         * so check for null or default to 0 first.
         */
        private Integer collectCnum;
        private Integer commentCnum;
        private Integer praiseCnum;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public int getSecond() {
            return second;
        }

        public String getArTarget() {
            return arTarget;
        }

        public long getCreateTime() {
            return createTime;
        }

        public Integer getCollectCnum() {
            return collectCnum;
        }

        public Integer getCommentCnum() {
            return commentCnum;
        }

        public Integer getPraiseCnum() {
            return praiseCnum;
        }
    }
}
