package com.SoldeVex;

import com.scwang.smartrefresh.layout.a.i;
import com.scwang.smartrefresh.layout.f.b_2;

/**
 * 把回调转发给PlayerActivity
 */
final class PlayerRefreshLoadListener implements b_2 {

    /**
     * Forwards the library's load callback to PlayerActivity. It holds a strong reference to the
     * activity for as long as it is registered.
     */
    private final PlayerActivity activity;

    PlayerRefreshLoadListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(i refreshController) {
        activity.finishRefreshing(refreshController);
    }
}
