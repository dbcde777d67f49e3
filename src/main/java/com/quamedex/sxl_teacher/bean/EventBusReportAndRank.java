package com.quamedex.sxl_teacher.bean;

/** Event telling the report or the rank fragment (flag) which homework and class to load. */
public class EventBusReportAndRank {
    private String homeworkId;
    private String classId;
    private String flag;

    public EventBusReportAndRank(String homeworkId, String classId, String flag) {
        this.homeworkId = homeworkId;
        this.classId = classId;
        this.flag = flag;
    }

    public String getHomeworkId() {
        return homeworkId;
    }

    public String getClassId() {
        return classId;
    }

    public String getFlag() {
        return flag;
    }
}
