/*
 * A Serializable holder, through BaseBean, for six String fields with plain getters and setters.
 * None of them is checked, so each stays null until it is set.
 */
package com.quamedex.sxl_teacher.bean;

public class TopicParamsBean extends BaseBean{

    //声明成员变量

    private String title;
    private String kind;
    private String fkType;
    private String lesson;
    /**
     * The leading capitals are kept in getSXLtype and setSXLtype.
     */
    private String SXLtype;
    /**
     * Its accessors keep the underscore, as in getLesson_name.
     */
    private String lesson_name;
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getKind() {
        return kind;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public String getFkType() {
        return fkType;
    }

    public void setFkType(String fkType) {
        this.fkType = fkType;
    }

    public String getLesson() {
        return lesson;
    }

    public void setLesson(String lesson) {
        this.lesson = lesson;
    }

    public String getSXLtype() {
        return SXLtype;
    }

    public void setSXLtype(String SXLtype) {
        this.SXLtype = SXLtype;
    }

    public String getLesson_name() {
        return lesson_name;
    }

    public void setLesson_name(String lesson_name) {
        this.lesson_name = lesson_name;
    }
}
