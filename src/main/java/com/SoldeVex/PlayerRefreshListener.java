/*
 * Routes pull-to-refresh events from the SmartRefresh layout to the activity's resetPanel. It
 * passes along the same layout instance that fired the event.
 */
package com.SoldeVex;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * 把回调转发给PlayerActivity
 */
final class PlayerRefreshListener implements OnRefreshListener {

    private final PlayerActivity activity;

    PlayerRefreshListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(RefreshLayout refreshController) {
        activity.resetPanel(refreshController);
    }
}
