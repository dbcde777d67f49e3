// Stand-in for XRecyclerView's refresh header: keeps whether the last refresh time is to be shown.
package com.jcodecraeer.xrecyclerview;

public class ArrowRefreshHeader {

    private boolean refreshTimeVisible;

    public void setRefreshTimeVisible(boolean visible) {
        refreshTimeVisible = visible;
    }
}
