/*
 * Builds an AlertDialog of NumberPicker wheels for year, month, day and, optionally, hour and
 * minute. The range runs between a start and end time given as "yyyy-MM-dd HH:mm" strings. Title,
 * looping and the time wheels must be set before show, which reads them while building the wheels.
 * Year and month changes reset the day wheel's maximum; on confirm the picked time is clamped to
 * the range and handed to the handler in the same format.
 */
package com.quamedex.sxl_teacher.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 日期时间选择对话框：年、月、日（可加时、分）滚轮，在开始与结束时间之间选，确定后回调 "yyyy-MM-dd HH:mm"
 */
public class CustomDatePicker {

    public interface ResultHandler {
        void handle(String time);
    }

    private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
    private final Context context;
    private final ResultHandler handler;
    private final Calendar start;
    private final Calendar end;
    private String title;
    private boolean isLoop;
    private boolean specificTime;
    private NumberPicker year, month, day, hour, minute;

    public CustomDatePicker(Context context, ResultHandler handler, String startTime, String endTime) {
        this.context = context;
        this.handler = handler;
        // parse keeps the current time when a string does not match the format, so an unreadable
        // bound becomes "now".
        start = parse(startTime);
        end = parse(endTime);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setIsLoop(boolean isLoop) {
        this.isLoop = isLoop;
    }

    public void showSpecificTime(boolean show) {
        specificTime = show;
    }

    /**
     * 弹出选择框，初始选中 time（格式 yyyy-MM-dd HH:mm）
     */
    public void show(String time) {
        // The initial time is clamped; a time before start opens the wheels on start's values.
        // Only the year wheel follows the range, while the other wheels show their full spans.
        Calendar c = clamp(parse(time));
        LinearLayout root = new LinearLayout(context);
        root.setGravity(Gravity.CENTER);
        year = wheel(root, start.get(Calendar.YEAR), end.get(Calendar.YEAR), c.get(Calendar.YEAR));
        month = wheel(root, 1, 12, c.get(Calendar.MONTH) + 1);
        day = wheel(root, 1, c.getActualMaximum(Calendar.DAY_OF_MONTH), c.get(Calendar.DAY_OF_MONTH));
        hour = wheel(root, 0, 23, c.get(Calendar.HOUR_OF_DAY));
        minute = wheel(root, 0, 59, c.get(Calendar.MINUTE));
        hour.setVisibility(specificTime ? View.VISIBLE : View.GONE);
        minute.setVisibility(specificTime ? View.VISIBLE : View.GONE);
        NumberPicker.OnValueChangeListener days = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Day 1 is used so that setting the month never rolls over into the next one; the
                // maximum then reads, e.g., 29 for a leap-year February.
                Calendar m = Calendar.getInstance();
                m.set(year.getValue(), month.getValue() - 1, 1);
                day.setMaxValue(m.getActualMaximum(Calendar.DAY_OF_MONTH));
                day.setWrapSelectorWheel(isLoop);
            }
        };
        year.setOnValueChangedListener(days);
        month.setOnValueChangedListener(days);
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(root)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Calendar picked = Calendar.getInstance();
                        // clear() drops the current seconds and milliseconds, so the picked time
                        // sits on a whole minute.
                        picked.clear();
                        picked.set(year.getValue(), month.getValue() - 1, day.getValue(),
                                specificTime ? hour.getValue() : 0, specificTime ? minute.getValue() : 0);
                        // Clamping again matters because only the year wheel follows the range.
                        // For example, the start year with an earlier month would fall before
                        // start, so start itself is returned.
                        handler.handle(format.format(clamp(picked).getTime()));
                    }
                })
                .show();
    }

    private NumberPicker wheel(ViewGroup parent, int min, int max, int value) {
        NumberPicker picker = new NumberPicker(context);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(value);
        picker.setWrapSelectorWheel(isLoop);
        // Blocking descendant focus keeps the wheel's text field from taking focus and bringing up
        // the keyboard.
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        parent.addView(picker);
        return picker;
    }

    private Calendar clamp(Calendar c) {
        // Returns a copy of a bound, so changes to the result cannot alter start or end.
        return c.before(start) ? (Calendar) start.clone() : c.after(end) ? (Calendar) end.clone() : c;
    }

    private Calendar parse(String time) {
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(format.parse(time));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return c;
    }
}
