/*
 * Forwards every touch on the view it is attached to to handleDragTouch; the boolean returned
 * decides whether the view consumes the event.
 */
package com.SoldeVex;

import android.view.MotionEvent;
import android.view.View;

/**
 * 触摸监听器，把事件转发给PlayerActivity
 */
final class PlayerTouchListener implements View.OnTouchListener {

    private final PlayerActivity activity;

    PlayerTouchListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent ev) {
        return activity.handleDragTouch(view, ev);
    }
}
