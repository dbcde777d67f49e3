/*
 * A LinearLayout that acts as a radio group even for RadioButtons nested inside child layouts.
 * Each added view is searched for RadioButtons, which get an id if they lack one and share one
 * listener. That listener and check() uncheck the previously checked id by lookup. A guard flag
 * keeps the unchecks they cause from re-entering the listener.
 */
package com.quamedex.sxl_teacher.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * 单选组：RadioButton 可以嵌在子布局里，组内同时只有一个选中
 */
public class MyRadioGroup extends LinearLayout {

    /**
     * Id of the checked button, or NO_ID when none is checked.
     */
    private int mCheckedId = View.NO_ID;
    private boolean mProtectFromCheckedChange;

    private final CompoundButton.OnCheckedChangeListener mChildListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Uncheck events are ignored; only the newly checked button changes the selection.
            if (mProtectFromCheckedChange || !isChecked) {
                return;
            }
            mProtectFromCheckedChange = true;
            setCheckedStateForView(mCheckedId, false);
            mProtectFromCheckedChange = false;
            mCheckedId = buttonView.getId();
        }
    };

    public MyRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        // Only views passed through here are searched, so a button added later to an already added
        // nested layout gets no listener.
        watch(child);
    }

    /**
     * 选中 id 对应的按钮；id 不属于任何按钮（如 0、-1）时清空选择
     */
    public void check(int id) {
        if (id == mCheckedId) {
            return;
        }
        mProtectFromCheckedChange = true;
        setCheckedStateForView(mCheckedId, false);
        setCheckedStateForView(id, true);
        mProtectFromCheckedChange = false;
        mCheckedId = id;
    }

    private void watch(View view) {
        if (view instanceof RadioButton) {
            if (view.getId() == View.NO_ID) {
                view.setId(View.generateViewId());
            }
            RadioButton button = (RadioButton) view;
            // A button already checked in the layout becomes the group's selection and unchecks
            // any earlier one.
            if (button.isChecked()) {
                check(button.getId());
            }
            button.setOnCheckedChangeListener(mChildListener);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                watch(group.getChildAt(i));
            }
        }
    }

    private void setCheckedStateForView(int viewId, boolean checked) {
        if (viewId == View.NO_ID) {
            return;
        }
        // findViewById searches the whole subtree, so buttons inside nested layouts are found.
        View view = findViewById(viewId);
        if (view instanceof RadioButton) {
            ((RadioButton) view).setChecked(checked);
        }
    }
}
