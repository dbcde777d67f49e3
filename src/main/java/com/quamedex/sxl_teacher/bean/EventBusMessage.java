package com.quamedex.sxl_teacher.bean;

/** Event posted with the class id picked on the class notices screen; nothing subscribes to it. */
public class EventBusMessage {
    private String classId;

    public EventBusMessage(String classId) {
        this.classId = classId;
    }
}
