// Stand-in for SmartRefreshLayout 1.x RefreshLayout: what the listeners may call on the layout that fired them.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    void finishRefresh();

    void finishLoadMore();

    /** @param noMoreData true: pulling up no longer asks for more */
    void finishLoadMore(int delayed, boolean success, boolean noMoreData);

    void finishLoadMoreWithNoMoreData();
}
