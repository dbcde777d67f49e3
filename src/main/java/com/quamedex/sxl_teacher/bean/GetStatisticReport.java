/*
 * Reply model for a class report. data holds countList (a list of integers), a single
 * homeworkCount, and studentList with one entry per student. Each student has an int id, a
 * nickname and a username. The student's other four values are strings: perWeekScore, score,
 * cll_topic_num and cll_item_num, the last two keeping the reply's key spelling.
 */
package com.quamedex.sxl_teacher.bean;

import java.util.List;

/** Answer of homework/getStatisticReport: a class's counts and student list. */
public class GetStatisticReport {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * The items are boxed Integers, so an entry can be null if the reply's array holds a null.
         */
        private List<Integer> countList;
        private int homeworkCount;
        private List<StudentListBean> studentList;

        public List<Integer> getCountList() {
            return countList;
        }

        public int getHomeworkCount() {
            return homeworkCount;
        }

        public List<StudentListBean> getStudentList() {
            return studentList;
        }

        public static class StudentListBean {
            private int id;
            private String nickname;
            private String username;
            /**
             * These four values are strings, so callers must parse them before doing arithmetic; a
             * non-numeric value would fail at that point.
             */
            private String perWeekScore;
            private String score;
            private String cll_topic_num;
            private String cll_item_num;

            public int getId() {
                return id;
            }

            public String getNickname() {
                return nickname;
            }

            public String getUsername() {
                return username;
            }

            public String getPerWeekScore() {
                return perWeekScore;
            }

            public String getScore() {
                return score;
            }

            public String getCll_topic_num() {
                return cll_topic_num;
            }

            public String getCll_item_num() {
                return cll_item_num;
            }
        }
    }
}
