/*
 * Linear manager whose smooth scroll requests focus for the target view as the scroll begins.
 * smoothScrollToPosition creates an anonymous TvLinearFocusScroller and overrides its
 * computeScrollVectorForPosition to call getScrollVector. That method exposes the manager's
 * inherited vector logic. TvLinearFocusScroller is non-static, so onStart uses the outer manager's
 * findViewByPosition to find the target.
 */
package com.SoldeVex.recycleview.tvrecyclerview;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public class TvLinearLayoutManager extends LinearLayoutManager {

    public TvLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Public wrapper around the protected-access path to LinearLayoutManager's
     * computeScrollVectorForPosition. It is reached from the anonymous scroller via
     * TvLinearLayoutManager.this.
     */
    public PointF getScrollVector(int targetPosition) {
        return super.computeScrollVectorForPosition(targetPosition);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {

        // A new scroller per call: the anonymous subclass fills in the direction query, and the
        // rest of the scrolling comes from LinearSmoothScroller.
        RecyclerView.SmoothScroller linearSmoothScroller = new TvLinearFocusScroller(recyclerView.getContext()) {
            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                return TvLinearLayoutManager.this.getScrollVector(targetPosition);
            }
        };
        linearSmoothScroller.setTargetPosition(position);
        startSmoothScroll(linearSmoothScroller);
    }

    abstract class TvLinearFocusScroller extends LinearSmoothScroller {
        /**
         * Constructor for SmoothScroller.
         *
         * @param context Current context
         */
        public TvLinearFocusScroller(Context context) {
            super(context);
        }

        @Override
        protected void onStart() {
            super.onStart();
            // Focus is requested only if the target is already laid out. For an off-screen target,
            // findViewByPosition returns null, and the scroll proceeds without a focus change.
            View v = findViewByPosition(getTargetPosition());
            if (v != null) {
                v.requestFocus();
            }
            super.onStart();
        }
    }
}
