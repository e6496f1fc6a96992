/*
 * Stand-in for com.jcodecraeer XRecyclerView, which no registry serves: a support-library
 * RecyclerView with pull-to-refresh and load-more reduced to their listener calls. refresh()
 * calls onRefresh, a scroll down that shows the last row calls onLoadMore, and refreshComplete()
 * and loadMoreComplete() end those states.
 */
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class XRecyclerView extends RecyclerView {
    private LoadingListener mLoadingListener;
    private boolean isRefreshing;
    private boolean isLoadingMore;

    public XRecyclerView(Context context) {
        super(context);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** No progress views are drawn here. */
    public void setRefreshProgressStyle(int style) {
    }

    /**
     * The style is ignored here, while the library applies it to its load-more footer view.
     */
    public void setLoadingMoreProgressStyle(int style) {
    }

    public void setLoadingListener(LoadingListener listener) {
        mLoadingListener = listener;
    }

    public void refresh() {
        if (mLoadingListener != null && !isRefreshing) {
            isRefreshing = true;
            mLoadingListener.onRefresh();
        }
    }

    public void refreshComplete() {
        isRefreshing = false;
    }

    public void loadMoreComplete() {
        isLoadingMore = false;
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        LayoutManager layoutManager = getLayoutManager();
        if (dy <= 0 || mLoadingListener == null || isRefreshing || isLoadingMore
                || !(layoutManager instanceof LinearLayoutManager)) {
            return;
        }
        int lastVisible = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        if (lastVisible >= layoutManager.getItemCount() - 1) {
            isLoadingMore = true;
            mLoadingListener.onLoadMore();
        }
    }

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }
}
