package com.quamedex.sxl_teacher.bean;

/** Answer of homework/pubHomework: the id of the homework saved. */
public class PubHomework {
    private int data;

    public int getData() {
        return data;
    }
}
