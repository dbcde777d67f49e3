// Stand-in for XRecyclerView: a RecyclerView that asks its listener to refresh on a pull down at the top and to load more at the end.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class XRecyclerView extends RecyclerView {

    private final ArrowRefreshHeader refreshHeader = new ArrowRefreshHeader();
    private LoadingListener loadingListener;
    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    private boolean refreshing;
    private boolean loadingData;
    private float downY;

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLoadingListener(LoadingListener listener) {
        loadingListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
    }

    /** The progress animations are not drawn here, so the style is not kept. */
    public void setRefreshProgressStyle(int style) {
    }

    /** The progress animations are not drawn here, so the style is not kept. */
    public void setLoadingMoreProgressStyle(int style) {
    }

    public ArrowRefreshHeader getDefaultRefreshHeaderView() {
        return refreshHeader;
    }

    /** Refreshes as a pull does, when pull refresh is enabled. */
    public void refresh() {
        if (pullRefreshEnabled && loadingListener != null) {
            refreshing = true;
            loadingListener.onRefresh();
        }
    }

    public void refreshComplete() {
        refreshing = false;
    }

    public void loadMoreComplete() {
        loadingData = false;
    }

    /** A finger let go after pulling down at least 60dp while the list is at its top refreshes. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = e.getY();
        } else if (e.getActionMasked() == MotionEvent.ACTION_UP && !refreshing && !canScrollVertically(-1)
                && e.getY() - downY > 60 * getResources().getDisplayMetrics().density) {
            refresh();
        }
        return super.dispatchTouchEvent(e);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE) {
            checkLoadMore();
        }
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (dy > 0) {
            checkLoadMore();
        }
    }

    /** Asks for more once the last item is shown, until loadMoreComplete(). */
    private void checkLoadMore() {
        LayoutManager manager = getLayoutManager();
        if (loadingListener == null || !loadingMoreEnabled || loadingData || !(manager instanceof LinearLayoutManager)
                || manager.getItemCount() == 0
                || ((LinearLayoutManager) manager).findLastVisibleItemPosition() < manager.getItemCount() - 1) {
            return;
        }
        loadingData = true;
        loadingListener.onLoadMore();
    }

    public interface LoadingListener {

        void onRefresh();

        void onLoadMore();
    }
}
