package com.scwang.smartrefresh.layout.api;

// Stand-in for SmartRefreshLayout's refresh-layout interface (not served by a registry): the
// controller handed to the refresh and load listeners, with the calls that end each state.
public interface RefreshLayout {
    void finishRefresh();

    void finishLoadMore();
}
