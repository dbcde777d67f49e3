/*
 * Reply model with getters only. data holds a list of accounts, each with an int id, name,
 * nickname and avatar URL. The values come only from deserialising the reply; data is null if the
 * reply omits it.
 */
package com.quamedex.sxl_teacher.bean;

import java.util.List;

/** Answer of user/relatedUsers: the accounts linked to this login. */
public class AccountBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String name;
        private String nickname;
        private String avatarUrl;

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
    }
}
