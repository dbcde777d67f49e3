package com.quamedex.sxl_teacher.greendao;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/** A topic in the homework basket: id is the topic's id, topin the topic's JSON (TopicBean.DataBean). */
@Entity
public class TopicDB {
    @Id
    private Long id;
    private String topin;

    public TopicDB(Long id, String topin) {
        this.id = id;
        this.topin = topin;
    }

    public TopicDB() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTopin() {
        return this.topin;
    }

    public void setTopin(String topin) {
        this.topin = topin;
    }
}
