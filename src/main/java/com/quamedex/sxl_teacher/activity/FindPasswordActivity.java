/*
 * Declares an activity that adds nothing of its own to BaseActivity.
 */
package com.quamedex.sxl_teacher.activity;

public class FindPasswordActivity extends BaseActivity {
}
