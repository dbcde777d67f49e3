/*
 * Read-only model of one homework's report: DataBean carries class-wide counts (students,
 * completions and four level buckets), average, minimum and maximum scores as strings, a
 * wrong-answer list and a per-student completion list. Nothing here computes or cross-checks the
 * figures, so any relation between counts, such as completeNum not exceeding studentNum, holds
 * only if the sender keeps it.
 */
package com.quamedex.sxl_teacher.bean;

import java.util.List;

/** Answer of homework/getHomeworkReport: a homework's report and ranking. */
public class ReportBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int studentNum;
        /**
         * A completion rate derived from completeNum and studentNum must guard against studentNum
         * being 0: in int arithmetic 3 / 0 throws ArithmeticException.
         */
        private int completeNum;
        private int oneLevel;
        private int twoLevel;
        private int threeLevel;
        private int fourLevel;
        /**
         * The three score figures are strings, so they keep whatever format was sent and need
         * parsing before comparing; compared as text, "9" sorts after "10".
         */
        private String averageScore;
        private String minScore;
        private String maxScore;
        private List<AnswerWrongListBean> answerWrongList;
        private List<CompleteStatusListBean> completeStatusList;

        public int getStudentNum() {
            return studentNum;
        }

        public int getCompleteNum() {
            return completeNum;
        }

        public int getOneLevel() {
            return oneLevel;
        }

        public int getTwoLevel() {
            return twoLevel;
        }

        public int getThreeLevel() {
            return threeLevel;
        }

        public int getFourLevel() {
            return fourLevel;
        }

        public String getAverageScore() {
            return averageScore;
        }

        public String getMinScore() {
            return minScore;
        }

        public String getMaxScore() {
            return maxScore;
        }

        public List<AnswerWrongListBean> getAnswerWrongList() {
            return answerWrongList;
        }

        public List<CompleteStatusListBean> getCompleteStatusList() {
            return completeStatusList;
        }

        /**
         * AnswerWrongListBean keeps only a student count per entry.
         */
        public static class AnswerWrongListBean {
            private int studentNum;

            public int getStudentNum() {
                return studentNum;
            }
        }

        /**
         * CompleteStatusListBean is one student's row: id and names, total_score and total_time as
         * strings, and num as an int.
         */
        public static class CompleteStatusListBean {
            private int id;
            private String nickname;
            private String username;
            /**
             * When fields are filled by matching names, these snake_case names must equal the
             * incoming keys exactly, so renaming them to camelCase would leave them null.
             */
            private String total_score;
            private String total_time;
            /**
             * num is a primitive int, so it reads 0 when never set.
             */
            private int num;

            public int getId() {
                return id;
            }

            public String getNickname() {
                return nickname;
            }

            public String getUsername() {
                return username;
            }

            public String getTotal_score() {
                return total_score;
            }

            public String getTotal_time() {
                return total_time;
            }

            public int getNum() {
                return num;
            }
        }
    }
}
