package com.quamedex.sxl_teacher.bean;

/** Item of CoachHorizontalAdapter; the adapter reads nothing of it. */
public class CoachType {
}
