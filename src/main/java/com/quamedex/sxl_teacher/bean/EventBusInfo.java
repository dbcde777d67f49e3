/*
 * Mutable profile holder with a getter and a setter for each of its five string fields. Unlike the
 * reply models, it is built and filled by the app, so any field the caller does not set stays
 * null.
 */
package com.quamedex.sxl_teacher.bean;

/** The profile shown on the "me" tab, kept in SPUtils "user_info"; flag "1" new avatar, "2" saved profile. */
public class EventBusInfo {
    private String flag;
    private String name;
    private String sex;
    private String url;
    private String receivingAddress;

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getReceivingAddress() {
        return receivingAddress;
    }

    public void setReceivingAddress(String receivingAddress) {
        this.receivingAddress = receivingAddress;
    }
}
