/*
 * Read-only model of schools and their classes: data holds one DataBean whose schoolClassList has
 * one SchoolClassListBean per school, and each of those lists its ClassListBean entries. Only
 * ClassListBean implements Serializable; the outer types do not, so single classes can go through
 * Java serialization but a school or the whole tree cannot.
 */
package com.quamedex.sxl_teacher.bean;

import java.io.Serializable;
import java.util.List;

/** Answer of user/querySchoolClass; a class list is an Intent extra, hence Serializable. */
public class QuerySchoolBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<SchoolClassListBean> schoolClassList;

        public List<SchoolClassListBean> getSchoolClassList() {
            return schoolClassList;
        }

        public static class SchoolClassListBean {
            private String schoolId;
            private String schoolName;
            private List<ClassListBean> classList;

            public String getSchoolId() {
                return schoolId;
            }

            public String getSchoolName() {
                return schoolName;
            }

            public List<ClassListBean> getClassList() {
                return classList;
            }

            /**
             * ClassListBean declares no serialVersionUID, so the default one is computed from the
             * class shape; adding or changing members changes it, which matters if a serialized
             * copy is read back by a changed class.
             */
            public static class ClassListBean implements Serializable {
                private int id;
                private String className;

                public int getId() {
                    return id;
                }

                public String getClassName() {
                    return className;
                }
            }
        }
    }
}
