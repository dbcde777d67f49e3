/*
 * Read-only model of the students who have not handed in: one DataBean whose list holds a ListBean
 * per student with nickname, username and avatar URL and, unlike SubmittedBean, no createTime.
 */
package com.quamedex.sxl_teacher.bean;

import java.util.List;

/** Answer of answerResult/getAnswerResultDetail with status 2: who did not hand in. */
public class UncommittedBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * This ListBean is a separate type from SubmittedBean's, so one adapter cannot take both
         * without a shared mapping.
         */
        public static class ListBean {
            private String nickname;
            private String username;
            private String avatarUrl;

            public String getNickname() {
                return nickname;
            }

            public String getUsername() {
                return username;
            }

            public String getAvatarUrl() {
                return avatarUrl;
            }
        }
    }
}
