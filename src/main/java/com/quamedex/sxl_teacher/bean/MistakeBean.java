/*
 * Read-only model of one student's wrong answers: a list of DataBean entries, each with answer,
 * answerUser and totalScore kept as strings exactly as received, so any arithmetic on the score
 * needs parsing first.
 */
package com.quamedex.sxl_teacher.bean;

import java.util.List;

/** Answer of answerWrongBook/queryCollectionWrong: one student's wrong answers. */
public class MistakeBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String answer;
        private String answerUser;
        private String totalScore;

        public String getAnswer() {
            return answer;
        }

        public String getAnswerUser() {
            return answerUser;
        }

        public String getTotalScore() {
            return totalScore;
        }
    }
}
