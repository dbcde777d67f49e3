/*
 * Reply model shaped as a tree. The top holds status and msg, then a list of textbooks. Each
 * textbook has a name and a list of units, and each unit has a name and a list of lessons. Each
 * lesson carries a string lesson id and a name. The unit's str is the only field with a setter, so
 * it is the one value the app writes after parsing.
 */
package com.quamedex.sxl_teacher.bean;

import java.util.List;

/** Answer of unit/selectUnit: textbooks with their units and lessons. */
public class MateriaBean {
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
        private String name;
        private List<UnitListBean> unitList;

        public String getName() {
            return name;
        }

        public List<UnitListBean> getUnitList() {
            return unitList;
        }

        public static class UnitListBean {
            private String name;
            /**
             * str is null after parsing unless the reply includes it; setStr is how the app fills
             * it in.
             */
            private String str;
            private List<LessonListBean> lessonList;

            public String getName() {
                return name;
            }

            public String getStr() {
                return str;
            }

            public void setStr(String str) {
                this.str = str;
            }

            public List<LessonListBean> getLessonList() {
                return lessonList;
            }

            public static class LessonListBean {
                /**
                 * The lesson id is kept as a string, so it can be passed on unchanged wherever a
                 * string id is expected.
                 */
                private String lessonId;
                private String name;

                public String getLessonId() {
                    return lessonId;
                }

                public String getName() {
                    return name;
                }
            }
        }
    }
}
