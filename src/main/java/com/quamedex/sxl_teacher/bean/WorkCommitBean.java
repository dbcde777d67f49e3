/*
 * Read-only model of hand-in figures for a class: DataBean holds a total, a submission rate as a
 * string, submitted and unsubmitted counts, and list1 with one List1Bean per student.
 */
package com.quamedex.sxl_teacher.bean;

import java.util.List;

/** Answer of homework/homeReport: hand-in figures of a class. */
public class WorkCommitBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int total;
        /**
         * submissionRate arrives as text and is not recomputed from submissionNumber and total
         * here; if derived, 18 of 20 would give 0.9, but the string keeps whatever format was
         * sent.
         */
        private String submissionRate;
        private int submissionNumber;
        private int unsubmittedNumber;
        /**
         * list1 is returned as held, so it is null if never set; callers check before iterating.
         */
        private List<List1Bean> list1;

        public int getTotal() {
            return total;
        }

        public String getSubmissionRate() {
            return submissionRate;
        }

        public int getSubmissionNumber() {
            return submissionNumber;
        }

        public int getUnsubmittedNumber() {
            return unsubmittedNumber;
        }

        public List<List1Bean> getList1() {
            return list1;
        }

        public static class List1Bean {
            private String nickname;
            private String username;
            /**
             * serialNumber is a string, so leading zeros are kept and sorting it orders by text,
             * not by value.
             */
            private String serialNumber;
            /**
             * submission is a string while unsubmitted is an int, so the two per-student fields
             * cannot be compared directly.
             */
            private String submission;
            private int unsubmitted;

            public String getNickname() {
                return nickname;
            }

            public String getUsername() {
                return username;
            }

            public String getSerialNumber() {
                return serialNumber;
            }

            public String getSubmission() {
                return submission;
            }

            public int getUnsubmitted() {
                return unsubmitted;
            }
        }
    }
}
