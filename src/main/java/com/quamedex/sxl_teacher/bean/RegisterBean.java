package com.quamedex.sxl_teacher.bean;

/** Answer of login/register: the new account's token. */
public class RegisterBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String token;

        public String getToken() {
            return token;
        }
    }
}
