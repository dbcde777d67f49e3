/*
 * Shows "难度:" followed by five stars, filled up to the parsed level, or followed by the raw text
 * when it is not an integer.
 */
package com.quamedex.sxl_teacher.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 显示题目难度：1 到 5 的整数画成星级，其他值原样显示
 */
public class DifficultyView extends TextView {

    private static final int MAX = 5;

    public DifficultyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDifficulty(String difficulty) {
        int level;
        try {
            level = Integer.parseInt(difficulty.trim());
        } catch (RuntimeException e) {
            setText("难度:" + difficulty);
            return;
        }
        // Levels are clamped to 0 to 5, so "7" shows five filled stars and "-2" five empty ones.
        level = Math.max(0, Math.min(MAX, level));
        StringBuilder stars = new StringBuilder("难度:");
        for (int i = 0; i < MAX; i++) {
            stars.append(i < level ? '★' : '☆');
        }
        setText(stars);
    }
}
