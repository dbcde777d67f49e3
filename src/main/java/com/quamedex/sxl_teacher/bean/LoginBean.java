/*
 * Reply model nested three levels deep. The top holds status and msg. data holds the course id,
 * the token and the user. The user in turn holds a term object.
 */
package com.quamedex.sxl_teacher.bean;

/** Answer of login/login and login/switchUser: token, subject and the user with the term. */
public class LoginBean {
    private String status;
    private String msg;
    private DataBean data;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * courseId is an int, so an absent value reads as 0 rather than null.
         */
        private int courseId;
        private String token;
        private UserBean user;

        public int getCourseId() {
            return courseId;
        }

        public String getToken() {
            return token;
        }

        public UserBean getUser() {
            return user;
        }

        public static class UserBean {
            private int id;
            private String name;
            private String nickname;
            private String avatarUrl;
            private String sexStr;
            private String receivingAddress;
            /**
             * schoolId is a string while the user id is an int, so schoolId must be compared as
             * text.
             */
            private String schoolId;
            /**
             * term is a nested object and is null when the reply has no term, so a call such as
             * getTerm().getGrade() needs a null check first.
             */
            private TermBean term;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getNickname() {
                return nickname;
            }

            public String getAvatarUrl() {
                return avatarUrl;
            }

            public String getSexStr() {
                return sexStr;
            }

            public String getReceivingAddress() {
                return receivingAddress;
            }

            public String getSchoolId() {
                return schoolId;
            }

            public TermBean getTerm() {
                return term;
            }

            /**
             * Holds three ints; any value missing from the reply defaults to 0, so 0 cannot be
             * told apart from a missing value.
             */
            public static class TermBean {
                private int id;
                private int grade;
                private int semester;

                public int getId() {
                    return id;
                }

                public int getGrade() {
                    return grade;
                }

                public int getSemester() {
                    return semester;
                }
            }
        }
    }
}
