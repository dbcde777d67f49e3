package com.quamedex.sxl_teacher.bean;

/**
 * Event with a code and a payload: 500 class ids, 501 class names, 101112 the main tab to show.
 * The payload is kept as an Object, since callers pass an int with the type argument String.
 */
public class EventBusBean<T> {
    private String msg;
    private int code;
    private Object data;

    public EventBusBean(String msg, int code, Object data) {
        this.msg = msg;
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public Object getData() {
        return data;
    }
}
