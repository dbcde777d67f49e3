package com.quamedex.sxl_teacher.bean;

/** Envelope of every answer: status ("200" ok, "401"/"404" log in again) and msg. */
public class TestBean {
    private String status;
    private String msg;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
