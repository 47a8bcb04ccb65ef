package com.scwang.smartrefresh.layout.a;

// Stand-in for SmartRefreshLayout's refresh-layout interface (not served by a registry): the
// controller handed to the refresh and load listeners, with the calls that end each state.
public interface i {
    void finishRefresh();

    void finishLoadMore();
}
