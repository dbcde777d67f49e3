// Stands in for chaychan's BottomBarLayout: a row of BottomBarItems that selects one and switches a ViewPager.
package com.chaychan.library;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class BottomBarLayout extends LinearLayout {

    public interface OnItemSelectedListener {
        void onItemSelected(BottomBarItem bottomBarItem, int previousPosition, int currentPosition);
    }

    private final List<BottomBarItem> items = new ArrayList<>();
    private ViewPager viewPager;
    private OnItemSelectedListener listener;
    private boolean smoothScroll;
    private int current;

    public BottomBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!(child instanceof BottomBarItem)) continue;
            final int position = items.size();
            items.add((BottomBarItem) child);
            child.setOnClickListener(v -> setCurrentItem(position));
            child.setSelected(position == current);
        }
    }

    public void setViewPager(ViewPager viewPager) {
        // Unlike the library, which throws when the pager's page count differs from the number of
        // items, this stub accepts any pager; select ignores pages past the last item.
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        select(viewPager.getCurrentItem());
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setSmoothScroll(boolean smoothScroll) {
        this.smoothScroll = smoothScroll;
    }

    public void setCurrentItem(int position) {
        if (viewPager != null) {
            viewPager.setCurrentItem(position, smoothScroll);
        } else {
            select(position);
        }
    }

    private void select(int position) {
        if (position == current || position < 0 || position >= items.size()) return;
        int previous = current;
        items.get(previous).setSelected(false);
        items.get(position).setSelected(true);
        current = position;
        if (listener != null) listener.onItemSelected(items.get(position), previous, position);
    }
}
