/*
 * A ViewPager that overrides the child-scroll check so that some child views are treated as able
 * to scroll and keep the horizontal drag.
 */
package com.quamedex.sxl_teacher.viewpage;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class MainViewPager extends ViewPager {


    public MainViewPager(Context context) {
        super(context);
    }

    public MainViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Views whose class name matches one of the given names always count as scrollable.
     **/
    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        if (!v.getClass().getName().equals("") && !v.getClass().getName().equals("")) {
            return super.canScroll(v, checkV, dx, x, y);
        } else {
            // Returning true tells ViewPager the child scrolls, so the pager leaves the drag to
            // it.
            return true;
        }
    }


}
