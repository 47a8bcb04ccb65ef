/*
 * Adapts the ready callback to the activity: each execute call makes PlayerActivity save its
 * current playback position.
 */
package com.SoldeVex;

import com.SoldeVex.core.Callbacks;

/**
 * 把回调转发给PlayerActivity
 */
final class PlayerCompleteListener implements Callbacks.ReadyCallback {

    private final PlayerActivity activity;

    PlayerCompleteListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void execute() {
        activity.savePlaybackPosition();
    }
}
