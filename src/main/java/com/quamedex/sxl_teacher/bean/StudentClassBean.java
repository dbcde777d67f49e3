package com.quamedex.sxl_teacher.bean;

/** Second parse of interaction/queryInteractionList; the code reads nothing of it. */
public class StudentClassBean {
}
