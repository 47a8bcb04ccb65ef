package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

// Stand-in for SmartRefreshLayout's load-more listener (not served by a registry).
public interface OnLoadMoreListener {
    void onLoadMore(RefreshLayout refreshLayout);
}
