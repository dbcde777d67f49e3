/*
 * Read-only model of a list of most-missed topics, each with kind, text, a miss count and a
 * percent.
 */
package com.quamedex.sxl_teacher.bean;

import java.util.List;

/** Answer of answerWrongBook/getAnswerWrongBookList: a class's most missed topics. */
public class WrongBookBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int kind;
        private String detail;
        private int count;
        /**
         * percent is a string and count an int; the percent is not derived from count here, so
         * both are shown as sent.
         */
        private String percent;

        public int getKind() {
            return kind;
        }

        public String getDetail() {
            return detail;
        }

        public int getCount() {
            return count;
        }

        public String getPercent() {
            return percent;
        }
    }
}
