/*
 * Pager adapter that returns pages from a fixed list of BaseFragment by position and reports the
 * list size as the page count.
 */
package com.quamedex.sxl_teacher.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.quamedex.sxl_teacher.fragment.BaseFragment;

import java.util.List;

public class MainAdapter extends FragmentPagerAdapter {

    /**
     * Holds the caller's list itself, not a copy, so changes to that list change what the pager
     * sees once it is notified.
     */
    private List<BaseFragment> mFragments;

    public MainAdapter(FragmentManager fm, List<BaseFragment> fragments) {
        super(fm);
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    /* 四个主页面常驻：离屏时不销毁视图，页面的请求回来时视图仍在 */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }
}
