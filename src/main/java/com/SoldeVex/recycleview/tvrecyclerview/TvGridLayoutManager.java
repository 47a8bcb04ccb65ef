/*
 * Grid manager whose smooth scroll also moves focus to the target item when the scroll starts.
 * smoothScrollToPosition builds an anonymous TvGridFocusScroller that gets its direction vector
 * from getScrollVector, which in turn calls the grid's own computeScrollVectorForPosition.
 * TvGridFocusScroller is an inner class, so its onStart can call the enclosing manager's
 * findViewByPosition.
 */
package com.SoldeVex.recycleview.tvrecyclerview;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public class TvGridLayoutManager extends GridLayoutManager {

    public TvGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // The override routes the scroller's direction query through this manager explicitly.
        // getScrollVector forwards to the inherited grid logic.
        RecyclerView.SmoothScroller linearSmoothScroller = new TvGridFocusScroller(recyclerView.getContext()) {
            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                return TvGridLayoutManager.this.getScrollVector(targetPosition);
            }
        };
        linearSmoothScroller.setTargetPosition(position);
        startSmoothScroll(linearSmoothScroller);
    }

    /**
     * Public bridge to the inherited computeScrollVectorForPosition, called from the anonymous
     * scroller through TvGridLayoutManager.this.
     */
    public PointF getScrollVector(int targetPosition) {
        return super.computeScrollVectorForPosition(targetPosition);
    }

    abstract class TvGridFocusScroller extends LinearSmoothScroller {
        /**
         * Constructor for SmoothScroller.
         *
         * @param context Current context
         */
        public TvGridFocusScroller(Context context) {
            super(context);
        }

        @Override
        protected void onStart() {
            super.onStart();
            // findViewByPosition returns null when the target is not laid out at scroll start.
            // Focus then stays where it is, and the scroll still runs.
            View v = findViewByPosition(getTargetPosition());
            if (v != null) {
                v.requestFocus();
            }
            super.onStart();
        }
    }
}
