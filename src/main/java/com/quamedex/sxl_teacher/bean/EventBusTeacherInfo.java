/*
 * Mutable holder for one choice: a display name, an id as a string, and a flag that says which
 * kind of choice it is. When classes are chosen it also carries a list of class entries, typed to
 * the nested class of QuerySchoolBean. The two-argument constructor leaves flag and classList
 * null, so the flag must be set separately.
 */
package com.quamedex.sxl_teacher.bean;

import java.util.List;

/** A choice made on InfoSelectActivity (post, school, grade, term, classes), named by flag. */
public class EventBusTeacherInfo {
    private String name;
    private String id;
    private String flag;
    private List<QuerySchoolBean.DataBean.SchoolClassListBean.ClassListBean> classList;

    public EventBusTeacherInfo() {
    }

    public EventBusTeacherInfo(String name, String id) {
        this.name = name;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public List<QuerySchoolBean.DataBean.SchoolClassListBean.ClassListBean> getClassList() {
        return classList;
    }

    /**
     * Stores the list reference as given; no copy is made, so later changes to the caller's list
     * show here.
     */
    public void setClassList(List<QuerySchoolBean.DataBean.SchoolClassListBean.ClassListBean> classList) {
        this.classList = classList;
    }
}
