/*
 * An empty class with no fields or methods.
 */
package com.quamedex.sxl_teacher.bean;

public class Test {
}
