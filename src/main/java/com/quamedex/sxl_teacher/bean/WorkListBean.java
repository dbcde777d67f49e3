/*
 * Model of a homework list that keeps status beside the data but, unlike TeacherClassBean, no msg.
 */
package com.quamedex.sxl_teacher.bean;

import java.util.List;

/** Answer of homework/queryHomeworkList: homework, times in ms. */
public class WorkListBean {
    private String status;
    private List<DataBean> data;

    public String getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String name;
        private String className;
        /**
         * startTime and endTime are epoch milliseconds held as longs; comparing the current time
         * with endTime tells whether the window has passed, and endTime - startTime gives its
         * length, e.g. 86400000 for one day.
         */
        private long startTime;
        private long endTime;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getClassName() {
            return className;
        }

        public long getStartTime() {
            return startTime;
        }

        public long getEndTime() {
            return endTime;
        }
    }
}
