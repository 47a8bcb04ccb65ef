/*
 * Adapts the stop callback to the activity: each perform call invokes retryIfConnected, and the
 * listener holds nothing beyond that activity reference.
 */
package com.SoldeVex;

import com.SoldeVex.core.Callbacks;

/**
 * 把回调转发给PlayerActivity
 */
final class PlayerDismissListener implements Callbacks.StopCallback {

    private final PlayerActivity activity;

    PlayerDismissListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void perform() {
        activity.retryIfConnected();
    }
}
