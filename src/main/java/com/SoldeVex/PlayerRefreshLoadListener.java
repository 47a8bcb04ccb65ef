/*
 * Routes load-more events from the SmartRefresh layout to the activity's finishRefreshing, handing
 * over the same layout instance, so the activity handles the gesture rather than this class.
 */
package com.SoldeVex;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

/**
 * 把回调转发给PlayerActivity
 */
final class PlayerRefreshLoadListener implements OnLoadMoreListener {

    private final PlayerActivity activity;

    PlayerRefreshLoadListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshController) {
        activity.finishRefreshing(refreshController);
    }
}
