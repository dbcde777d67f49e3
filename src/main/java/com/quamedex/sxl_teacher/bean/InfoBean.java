/*
 * Reply model with status, msg and a data object holding the nickname, the sex as display text,
 * and the avatar URL. data is null when the reply omits it.
 */
package com.quamedex.sxl_teacher.bean;

/** Answer of user/modify: the saved profile. */
public class InfoBean {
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
        private String nickname;
        private String sexStr;
        private String avatarUrl;

        public String getNickname() {
            return nickname;
        }

        public String getSexStr() {
            return sexStr;
        }

        public String getAvatarUrl() {
            return avatarUrl;
        }
    }
}
