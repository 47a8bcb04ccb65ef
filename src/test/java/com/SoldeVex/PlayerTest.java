package com.SoldeVex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.SoldeVex.cache.CacheList;
import com.SoldeVex.cache.Category;
import com.SoldeVex.core.listener.ListenerHolder;
import com.SoldeVex.recycleview.layoutmanager.MovieLinearLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.setting.MySettings;
import com.warkiz.widget.IndicatorSeekBar;

import java.util.Calendar;
import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowVideoView;

/** Jobs 7, 8 and 9: the options model and the player's callbacks, as the player wires them. */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
    private Application app;
    private ActivityController<PlayerActivity> player;

    private ActivityController<PlayerActivity> startPlayer() throws Exception {
        // A fresh free port for each start, so a second player in the same run does not find the
        // web remote's port taken.
        new MySettings(app).putString("serverPort", String.valueOf(TestSupport.freePort()));
        return Robolectric.buildActivity(PlayerActivity.class).setup();
    }

    private ShadowVideoView video() {
        // Under Robolectric the player view is a VideoView, whose shadow records the URI it was
        // given.
        return shadowOf((android.widget.VideoView) PlayerActivity.playerView);
    }

    private String playing() {
        return video().getVideoURIString();
    }

    private static MotionEvent touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, x, y, 0);
    }

    @Before
    public void setUp() throws Exception {
        app = TestSupport.prepare();
        // Separator characters from CacheList's table: list "1" gets three channels and list "2"
        // one, in that order.
        String mark = TestSupport.tableText(CacheList.class, "encodedData", 175, 1, 2909);
        String order = TestSupport.tableText(CacheList.class, "encodedData", 159, 1, 2769);
        CacheList.writeFile("1" + order + "a", "one" + mark + "http://127.0.0.1/1\n"
                + "two" + mark + "http://127.0.0.1/2\n" + "three" + mark + "http://127.0.0.1/3\n");
        CacheList.writeFile("2" + order + "b", "four" + mark + "http://127.0.0.1/4\n");
        // These statics outlive a test, so they are reset before every start.
        PlayerActivity.groupIndex = 0;
        PlayerActivity.channelIndex = 0;
        PlayerActivity.enableGesture = false;
        PlayerActivity.autoPlay = false;
        player = startPlayer();
    }

    @After
    public void tearDown() {
        // Destroyed so the next test starts with a fresh player.
        player.destroy();
    }

    @Test
    public void playerHoldsTheListsAndTheOptionCategories() {
        assertEquals(2, PlayerActivity.groups.size());
        assertEquals("http://127.0.0.1/1", playing());
        assertEquals(10, PlayerActivity.categories.size());
        for (Category category : PlayerActivity.categories) {
            assertFalse(category.title.isEmpty());
        }
    }

    @Test
    public void videoReadySavesThePositionForTheNextStart() throws Exception {
        PlayerActivity.groupIndex = 1;
        PlayerActivity.channelIndex = 0;
        // onPrepared stores group 1, channel 0; the restart then reads that back even though
        // groupIndex was reset to 0.
        video().getOnPreparedListener().onPrepared(null);
        player.destroy();
        PlayerActivity.groupIndex = 0;
        player = startPlayer();
        assertEquals(1, PlayerActivity.groupIndex);
        assertEquals("http://127.0.0.1/4", playing());
    }

    @Test
    public void videoStopRetriesOnlyWhenConnected() {
        PlayerActivity.channelIndex = 1;
        // Completion replays the current channel: index 1 is the second address.
        video().getOnCompletionListener().onCompletion(null);
        assertEquals("http://127.0.0.1/2", playing());
        PlayerActivity.channelIndex = 2;
        // The error is reported as handled and replays index 2.
        assertTrue(video().getOnErrorListener().onError(null, 1, 0));
        assertEquals("http://127.0.0.1/3", playing());

        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network an error does not reload, so the third address keeps playing
        // although channelIndex is now 0.
        shadowOf(manager).setActiveNetworkInfo(null);
        PlayerActivity.channelIndex = 0;
        video().getOnErrorListener().onError(null, 1, 0);
        assertEquals("http://127.0.0.1/3", playing());
    }

    @Test
    public void refreshLayoutFinishesWhatItStarts() {
        SmartRefreshLayout refresh = (SmartRefreshLayout) PlayerActivity.playerView.getParent();
        // A second start is refused while the first is still running, so both must have finished.
        assertTrue(refresh.autoRefresh());
        assertTrue(refresh.autoRefresh());
        assertTrue(refresh.autoLoadMore());
        assertTrue(refresh.autoLoadMore());
    }

    @Test
    public void verticalDragSwitchesChannelOnlyWithGestures() {
        View video = PlayerActivity.playerView;
        // With gestures off the press is not consumed.
        assertFalse(video.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 400)));

        PlayerActivity.enableGesture = true;
        assertTrue(video.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 400)));
        // A 400 px upward drag (y 400 to 0) moves from the first channel to the second.
        video.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 10, 0));
        assertEquals("http://127.0.0.1/2", playing());
        video.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 0));
        video.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 10, 400));
        // Two downward drags from the second of three channels end on the third.
        video.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 0));
        video.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 10, 400));
        assertEquals("http://127.0.0.1/3", playing());
    }

    @Test
    public void failedDownFocusFiresTheActionOnlyWhileAutoPlaying() {
        final int[] fired = new int[1];
        new ListenerHolder().setActionCallback(() -> fired[0]++);
        RecyclerView list = new RecyclerView(app);
        MovieLinearLayoutManager manager = new MovieLinearLayoutManager(app, 1);
        list.setLayoutManager(manager);
        // Recycler is an inner class, so it needs the list instance.
        RecyclerView.Recycler recycler = list.new Recycler();
        // autoPlay is still false here, so a failed down search must not fire.
        manager.onFocusSearchFailed(list, View.FOCUS_DOWN, recycler, new RecyclerView.State());
        PlayerActivity.autoPlay = true;
        manager.onFocusSearchFailed(list, View.FOCUS_UP, recycler, new RecyclerView.State());
        assertEquals(0, fired[0]);
        // Only a failed down search while autoPlay is on fires, exactly once.
        manager.onFocusSearchFailed(list, View.FOCUS_DOWN, recycler, new RecyclerView.State());
        assertEquals(1, fired[0]);
    }

    @Test
    public void seekBarIsPinnedToNowAndAReleaseAsksForThatTime() {
        // The seek bar is the second child of the layout that holds the player's refresh layout.
        IndicatorSeekBar seekBar = (IndicatorSeekBar) ((ViewGroup) PlayerActivity.playerView
                .getParent().getParent()).getChildAt(1);
        Calendar now = Calendar.getInstance();
        // Seconds since midnight: 14:30:05 gives 14 * 3600 + 30 * 60 + 5 = 52205.
        int seconds = now.get(Calendar.HOUR_OF_DAY) * 3600 + now.get(Calendar.MINUTE) * 60
                + now.get(Calendar.SECOND);
        // Two seconds of slack cover the time between the player's start and this reading.
        assertTrue(Math.abs(seekBar.getMax() - seconds) <= 2);
        assertEquals(seekBar.getMax(), seekBar.getProgress());

        // A release at the live end with no drag before it goes back to live.
        final String[] live = new String[1];
        SeekTimeIndicator undragged = new SeekTimeIndicator(seekBar);
        undragged.setListener(v -> live[0] = v);
        // Set so the test can see the live release clear it.
        PlayerActivity.errorMessage = "x";
        undragged.onStopTrackingTouch(seekBar);
        assertEquals("", live[0]);
        assertEquals("", PlayerActivity.errorMessage);

        // A programme of another day: its whole day is seekable, so no release is live.
        PlayerActivity.currentDate = new Date(System.currentTimeMillis() - 86400000L);
        seekBar.setMax(86399);
        PlayerActivity.errorMessage = "";
        // The bar needs a width before a touch at x 0 can map to progress 0.
        seekBar.layout(0, 0, 1000, 48);
        seekBar.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 0, 10));
        assertEquals(0, seekBar.getProgress());
        assertNotEquals("", PlayerActivity.errorMessage);

        final String[] requests = new String[2];
        SeekTimeIndicator indicator = new SeekTimeIndicator(seekBar);
        // The first request goes into slot 0 and every later one into slot 1.
        indicator.setListener(v -> requests[requests[0] == null ? 0 : 1] = v);
        seekBar.setProgress(0);
        indicator.onStopTrackingTouch(seekBar);
        // 3725 s is 01:02:05.
        seekBar.setProgress(3725);
        indicator.onStopTrackingTouch(seekBar);
        assertTrue(PlayerActivity.errorMessage.startsWith(requests[1]));
        // Both requests have the same length, so times are written in a fixed-width form.
        assertEquals(requests[0].length(), requests[1].length());
        assertNotEquals(requests[0], requests[1]);
        // Restored so later tests see today's date.
        PlayerActivity.currentDate = new Date();
    }
}
