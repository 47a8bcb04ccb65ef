package com.SoldeVex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.SoldeVex.recycleview.layoutmanager.MovieClassificationLinearLayoutManager;
import com.SoldeVex.recycleview.layoutmanager.MovieLinearLayoutManager;
import com.SoldeVex.recycleview.layoutmanager.SourceLinearLayoutManager;
import com.SoldeVex.recycleview.tvrecyclerview.TvGridLayoutManager;
import com.SoldeVex.recycleview.tvrecyclerview.TvLinearLayoutManager;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 13: the TV layout managers on the real RecyclerView. */
@RunWith(RobolectricTestRunner.class)
public class LayoutManagerTest {
    private static final int ROW = 100;
    private static final int HEIGHT = 1000;

    /** Fifty focusable rows of 100 px in a 1000 px list. */
    private RecyclerView list(RecyclerView.LayoutManager manager) {
        // setup() attaches the activity to a window, which the rows need before they can take
        // focus.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(manager);
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView row = new TextView(parent.getContext());
                row.setFocusable(true);
                // Width -1 fills the parent; each row is 100 px high, so the 1000 px list shows 10
                // rows.
                row.setLayoutParams(new RecyclerView.LayoutParams(-1, ROW));
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText("row " + position);
            }

            @Override
            public int getItemCount() {
                return 50;
            }
        });
        activity.setContentView(list, new FrameLayout.LayoutParams(500, HEIGHT));
        // Measured and laid out here so rows exist before any scroll; otherwise the list would
        // have no children yet.
        list.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(HEIGHT, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 500, HEIGHT);
        return list;
    }

    private static void settle() {
        // Moves the fake clock on by three seconds so smooth-scroll animations and posted focus
        // changes finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    private static void assertFocusMovesTo(RecyclerView list, int position) {
        // At least HEIGHT / ROW = 10 rows must be attached, which proves the first layout ran.
        assertTrue(list.getChildCount() >= HEIGHT / ROW);
        list.smoothScrollToPosition(position);
        settle();
        View target = list.getLayoutManager().findViewByPosition(position);
        // The manager, not the test, is expected to move focus onto the row it scrolled to.
        assertTrue(target.hasFocus());
    }

    @Test
    public void tvLinearManagerLaysOutRowsAndFocusesTheScrollTarget() {
        // This activity is only a context for the manager; the list gets its own.
        Activity context = Robolectric.buildActivity(Activity.class).get();
        assertFocusMovesTo(list(new TvLinearLayoutManager(context, null, 0, 0)), 4);
    }

    @Test
    public void tvGridManagerFocusesTheScrollTarget() {
        Activity context = Robolectric.buildActivity(Activity.class).get();
        assertFocusMovesTo(list(new TvGridLayoutManager(context, null, 0, 0)), 6);
    }

    private static void assertScrollCentres(RecyclerView list) {
        list.smoothScrollToPosition(20);
        settle();
        View target = list.getLayoutManager().findViewByPosition(20);
        // Row 20 lies beyond the first screen (rows 0 to 9) and has rows on both sides, so
        // centring it puts its middle at 1000 / 2 = 500.
        assertEquals(HEIGHT / 2, (target.getTop() + target.getBottom()) / 2);
    }

    @Test
    public void centringManagersStopWithTheTargetInTheMiddle() {
        Activity context = Robolectric.buildActivity(Activity.class).get();
        // Each manager gets a fresh list, so one scroll cannot affect the next.
        assertScrollCentres(list(new SourceLinearLayoutManager(context)));
        assertScrollCentres(list(new MovieClassificationLinearLayoutManager(context)));
        assertScrollCentres(list(new MovieLinearLayoutManager(context, 1)));
    }
}
