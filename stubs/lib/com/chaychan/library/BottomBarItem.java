// Stands in for chaychan's BottomBarItem: an icon over a text (android:src, android:text); the text turns blue when selected.
package com.chaychan.library;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class BottomBarItem extends LinearLayout {

    public BottomBarItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.src, android.R.attr.text});
        Drawable icon = a.getDrawable(0);
        CharSequence text = a.getText(1);
        a.recycle();
        if (icon != null) {
            ImageView iv = new ImageView(context);
            iv.setImageDrawable(icon);
            addView(iv);
        }
        if (text != null) {
            TextView tv = new TextView(context);
            tv.setText(text);
            // These colours are fixed here, and the icon never changes; the library's item reads
            // its normal and selected colours and icons from its own attributes.
            tv.setTextColor(new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}},
                    new int[]{0xFF3F8EF7, 0xFF888888}));
            addView(tv);
        }
    }
}
