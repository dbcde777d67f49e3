/*
 * Reply model holding a single draft object, not a list: its int id, the class name and a note.
 * data is null when the reply carries no draft.
 */
package com.quamedex.sxl_teacher.bean;

/** Answer of homework/getDraft: the teacher's saved homework draft. */
public class DraftBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String className;
        private String note;

        public int getId() {
            return id;
        }

        public String getClassName() {
            return className;
        }

        public String getNote() {
            return note;
        }
    }
}
