package com.quamedex.sxl_teacher.bean;

/** Answer of user/setSchoolGradeClass; the code reads nothing of it. */
public class SchoolGradeClassBean {
}
