package com.quamedex.sxl_teacher.bean;

/** Event of the lesson picked: its title, the flag of the screen that asked, and the lesson id. */
public class EventBusPserson {
    private String section;
    private String flag;
    private String id;

    public EventBusPserson(String section, String flag, String id) {
        this.section = section;
        this.flag = flag;
        this.id = id;
    }

    public String getSection() {
        return section;
    }

    public String getFlag() {
        return flag;
    }

    public String getId() {
        return id;
    }
}
