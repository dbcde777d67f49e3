/*
 * Model of a page of topics with status and msg kept beside the list. Each DataBean carries the
 * topic's id, kind, fkType, text, difficulty, analysis, fraction, lessonId and options; the same
 * shape is stored as JSON in TopicDB.topin, so if fields are matched by name, renaming one leaves
 * that value unread in rows saved earlier.
 */
package com.quamedex.sxl_teacher.bean;

import java.util.List;

/** Answer of topic/queryTopicPage; a DataBean is also kept as JSON in TopicDB.topin. */
public class TopicBean {
    private String status;
    private String msg;
    private List<DataBean> data;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * id is a primitive int while TopicDB's key is a Long, so storing a topic widens the
         * value, and a missing id reads 0.
         */
        private int id;
        private int kind;
        private int fkType;
        private String detail;
        private String difficultyDegree;
        private String analysis;
        private String fraction;
        /**
         * lessonId is a string while id is an int, so the two cannot be compared without
         * conversion.
         */
        private String lessonId;
        private List<OptionListBean> optionList;

        public int getId() {
            return id;
        }

        public int getKind() {
            return kind;
        }

        public int getFkType() {
            return fkType;
        }

        public String getDetail() {
            return detail;
        }

        public String getDifficultyDegree() {
            return difficultyDegree;
        }

        public String getAnalysis() {
            return analysis;
        }

        public String getFraction() {
            return fraction;
        }

        public String getLessonId() {
            return lessonId;
        }

        public List<OptionListBean> getOptionList() {
            return optionList;
        }

        /**
         * OptionListBean holds only the option text; its position in optionList is the only
         * ordering.
         */
        public static class OptionListBean {
            private String detail;

            public String getDetail() {
                return detail;
            }
        }
    }
}
