/*
 * Read-only model of the students who handed in: one DataBean whose list has a ListBean per
 * student with nickname, username, avatar URL and hand-in time. It mirrors UncommittedBean except
 * for createTime, which that type lacks.
 */
package com.quamedex.sxl_teacher.bean;

import java.util.List;

/** Answer of answerResult/getAnswerResultDetail with status 1: who handed in. */
public class SubmittedBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String nickname;
            private String username;
            private String avatarUrl;
            /**
             * createTime is a primitive long, so it reads 0 when never set.
             */
            private long createTime;

            public String getNickname() {
                return nickname;
            }

            public String getUsername() {
                return username;
            }

            public String getAvatarUrl() {
                return avatarUrl;
            }

            public long getCreateTime() {
                return createTime;
            }
        }
    }
}
