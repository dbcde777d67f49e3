package com.quamedex.sxl_teacher.bean;

/** Event carrying a topic count from TopicAdapter to TopicActivity. */
public class EventBusTopicNum {
    private int num;

    public EventBusTopicNum(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }
}
