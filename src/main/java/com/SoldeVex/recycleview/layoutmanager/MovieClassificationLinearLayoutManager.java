/*
 * Makes a linear list's smooth scroll end with the target item centred in the list, not just
 * brought into view. Each smoothScrollToPosition call builds a new ClassificationCenterScroller
 * aimed at the requested position and hands it to the manager to run. The scroller's
 * calculateDtToFit ignores the snap preference and always returns the offset between the two
 * centres.
 */
package com.SoldeVex.recycleview.layoutmanager;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class MovieClassificationLinearLayoutManager extends LinearLayoutManager {

    public MovieClassificationLinearLayoutManager(Context context) {
        super(context);
    }

    public MovieClassificationLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        RecyclerView.SmoothScroller centerSmoothScroller = new ClassificationCenterScroller(recyclerView.getContext());
        centerSmoothScroller.setTargetPosition(position);
        startSmoothScroll(centerSmoothScroller);
    }

    private static class ClassificationCenterScroller extends LinearSmoothScroller {

        ClassificationCenterScroller(Context context) {
            super(context);
        }

        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            // Box 0..1000 has centre 500 and view 700..900 has centre 800, so this returns -300
            // and the view moves back 300 px. Each half-width is integer division, so odd widths
            // round toward zero.
            return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
        }
    }
}
