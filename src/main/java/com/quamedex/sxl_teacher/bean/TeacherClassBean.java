/*
 * Model of a teacher's class list that, unlike most beans here, keeps status and msg beside data,
 * so one parse gives both the outcome and the list.
 */
package com.quamedex.sxl_teacher.bean;

import java.util.List;

/** Answer of teacherClass/getTeacherClassList: the teacher's classes. */
public class TeacherClassBean {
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
        private int classId;
        private String className;
        /**
         * checked is the only mutable field: it starts false and is changed through setChecked, so
         * selection state lives on the bean itself and is lost when the list is parsed again.
         */
        private boolean checked;

        public int getClassId() {
            return classId;
        }

        public String getClassName() {
            return className;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
