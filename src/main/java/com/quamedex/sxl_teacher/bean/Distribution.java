/*
 * Reply model with a string status and a single data object holding four int head counts, from
 * excellent down to unqualified. Because they are ints, a band missing from the reply reads as 0,
 * not null.
 */
package com.quamedex.sxl_teacher.bean;

/** Answer of homework/scoreDistribution: head counts per score band. */
public class Distribution {
    private String status;
    private DataBean data;

    public String getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int excellent;
        private int good;
        private int qualified;
        private int unqualified;

        public int getExcellent() {
            return excellent;
        }

        public int getGood() {
            return good;
        }

        public int getQualified() {
            return qualified;
        }

        public int getUnqualified() {
            return unqualified;
        }
    }
}
