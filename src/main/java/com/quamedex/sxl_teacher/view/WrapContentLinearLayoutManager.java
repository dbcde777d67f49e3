/*
 * A LinearLayoutManager whose layout pass logs and swallows an IndexOutOfBoundsException instead
 * of letting it crash the app, leaving that pass unfinished. Other exceptions still propagate.
 */
package com.quamedex.sxl_teacher.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

/**
 * 数据刷新时 RecyclerView 的 IndexOutOfBoundsException（Inconsistency detected）不再崩溃
 */
public class WrapContentLinearLayoutManager extends LinearLayoutManager {

    public WrapContentLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Log.e("WrapContentLinearLayout", "onLayoutChildren", e);
        }
    }
}
