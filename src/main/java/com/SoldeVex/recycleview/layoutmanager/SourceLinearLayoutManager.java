/*
 * Linear manager whose smooth scroll settles the target item at the middle of the list.
 * smoothScrollToPosition makes a fresh SourceCenterScroller per request, sets its target and
 * starts it. The scroller sizes the final step from the centres of the view and the box, not from
 * the start or end edge.
 */
package com.SoldeVex.recycleview.layoutmanager;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class SourceLinearLayoutManager extends LinearLayoutManager {

    public SourceLinearLayoutManager(Context context) {
        super(context);
    }

    public SourceLinearLayoutManager(Context ctx, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(ctx, attrs, defStyle, defStyleRes);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        RecyclerView.SmoothScroller centerSmoothScroller = new SourceCenterScroller(recyclerView.getContext());
        centerSmoothScroller.setTargetPosition(position);
        startSmoothScroll(centerSmoothScroller);
    }

    private static class SourceCenterScroller extends LinearSmoothScroller {

        SourceCenterScroller(Context context) {
            super(context);
        }

        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            // With a box of 0..400 (centre 200) and a view of 350..450 (centre 400), the result is
            // -200. snapPreference plays no part.
            return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
        }
    }

}
