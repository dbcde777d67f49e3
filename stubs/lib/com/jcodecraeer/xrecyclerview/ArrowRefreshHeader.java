// Stand-in for XRecyclerView's refresh header: whether the last refresh time is shown is not kept, as no header is drawn.
package com.jcodecraeer.xrecyclerview;

public class ArrowRefreshHeader {

    public void setRefreshTimeVisible(boolean visible) {
    }
}
