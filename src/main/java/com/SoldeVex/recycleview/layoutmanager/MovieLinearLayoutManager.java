/*
 * Grid manager that centres the smooth-scroll target and hooks a downward focus move that finds no
 * next view. When that happens and the static PlayerActivity.autoPlay flag is set, it fires
 * ListenerHolder's action first. It then leaves the failed search to the grid's normal handling.
 * Any exception thrown while starting the centred scroll is swallowed, and the call then does
 * nothing.
 */
package com.SoldeVex.recycleview.layoutmanager;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.SoldeVex.PlayerActivity;
import com.SoldeVex.core.listener.ListenerHolder;

public class MovieLinearLayoutManager extends GridLayoutManager {

    public MovieLinearLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public MovieLinearLayoutManager(Context ctx, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(ctx, attrs, defStyle, defStyleRes);
    }

    @Override
    public View onFocusSearchFailed(View focused, int direction, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Only FOCUS_DOWN with autoPlay true fires the action. Other directions, or a false flag,
        // go straight to the inherited handling. The action runs before super, whatever super
        // returns.
        if (direction == View.FOCUS_DOWN && PlayerActivity.autoPlay) {
            ListenerHolder.fireAction();
        }
        return super.onFocusSearchFailed(focused, direction, recycler, state);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        RecyclerView.SmoothScroller centerSmoothScroller = new MovieCenterScroller(recyclerView.getContext());
        centerSmoothScroller.setTargetPosition(position);
        try {
            startSmoothScroll(centerSmoothScroller);
        } catch (Exception ignored) { }
    }

    private static class MovieCenterScroller extends LinearSmoothScroller {

        MovieCenterScroller(Context context) {
            super(context);
        }

        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            // The result moves the view's centre onto the box centre. For a box of 0..600 (centre
            // 300) and a view of 100..200 (centre 150), it returns 150.
            return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
        }

    }

}
