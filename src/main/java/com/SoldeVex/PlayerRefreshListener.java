package com.SoldeVex;

import com.scwang.smartrefresh.layout.a.i;
import com.scwang.smartrefresh.layout.f.d;

/**
 * 把回调转发给PlayerActivity
 */
final class PlayerRefreshListener implements d {

    /**
     * Forwards the library's refresh callback to PlayerActivity. It holds a strong reference to
     * the activity while registered.
     */
    private final PlayerActivity activity;

    PlayerRefreshListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a_(i refreshController) {
        activity.resetPanel(refreshController);
    }
}
