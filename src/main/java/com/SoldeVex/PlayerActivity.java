package com.SoldeVex;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.VideoView;

import com.SoldeVex.cache.CacheList;
import com.SoldeVex.cache.CategoryRegistry;
import com.SoldeVex.cache.ChannelInfo;
import com.SoldeVex.cache.EntryList;
import com.SoldeVex.core.listener.ListenerHolder;
import com.koushikdutta.async.http.server.AsyncHttpServer;
import com.l.AddChannelHandler;
import com.l.AssetUtils;
import com.l.BatchImportHandler;
import com.l.ChannelCheckHandler;
import com.l.ChannelListHandler;
import com.l.DeleteChannelHandler;
import com.l.LoadEpgHandler;
import com.l.SaveEpgHandler;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.setting.MySettings;
import com.warkiz.widget.IndicatorSeekBar;

import java.util.Date;

/**
 * 播放页：频道列表、播放器、手机遥控的网页服务
 */
public class PlayerActivity extends Activity {
    /**
     * These statics are shared with the other screens and handlers; the fields from lastPosition
     * down are the chosen values of the options list.
     */
    public static Context appContext;
    public static CacheList groups;
    public static int groupIndex;
    public static int channelIndex;
    public static EntryList dataManager;
    public static CategoryRegistry categories;
    public static int lineIndex;
    public static Date currentDate = new Date();
    public static String errorMessage = "";
    public static boolean isLoadingPage;
    public static View playerView;
    public static String baseUrl = "";
    public static String deviceId = "";
    public static View overlayView;

    // The option values the options list shows as chosen.
    public static int lastPosition;
    public static int playerType;
    public static int seekLevel;
    public static int savedIndex;
    public static float playbackSpeed = 1.0f;
    public static int timeoutMs = 15000;
    public static boolean firstRun;
    public static boolean autoPlayEnabled;
    public static boolean enableGesture;
    public static boolean enableMenu;
    public static boolean enableDebug;
    public static boolean loopPlayback;
    public static boolean autoNext;
    public static boolean showTimeline;
    public static boolean autoPlay;

    /**
     * The live instance, so static entry points such as initPlayer can reach it; null once it is
     * destroyed.
     */
    private static PlayerActivity current;
    private MySettings settings;
    private AsyncHttpServer server;
    private VideoView videoView;
    private float dragStartY;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        current = this;
        appContext = getApplicationContext();
        settings = new MySettings(this);
        deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        baseUrl = SplashActivity.baseUrl;
        // A missing key reads as "", and parseIndex turns that or any non-number into 0.
        groupIndex = parseIndex(settings.getString("groupIndex"));
        channelIndex = parseIndex(settings.getString("channelIndex"));
        dataManager = new EntryList(this);
        categories = new CategoryRegistry(this);

        videoView = new VideoView(this);
        playerView = videoView;
        videoView.setOnTouchListener(new PlayerTouchListener(this));
        // Errors are treated as a stop; returning true marks the error handled, so VideoView shows
        // no error dialog and the completion listener is not also called.
        videoView.setOnPreparedListener(mp -> ListenerHolder.fireReady());
        videoView.setOnCompletionListener(mp -> ListenerHolder.fireStop());
        videoView.setOnErrorListener((mp, what, extra) -> {
            ListenerHolder.fireStop();
            return true;
        });
        SmartRefreshLayout refreshLayout = new SmartRefreshLayout(this);
        refreshLayout.setOnRefreshListener(new PlayerRefreshListener(this));
        refreshLayout.setOnLoadMoreListener(new PlayerRefreshLoadListener(this));
        refreshLayout.addView(videoView);
        IndicatorSeekBar seekBar = new IndicatorSeekBar(this);
        seekBar.setOnSeekChangeListener(new SeekTimeIndicator(seekBar));
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        // Height 0 with weight 1 gives the refresh layout all the space left after the 48-pixel
        // seek bar.
        root.addView(refreshLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(seekBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 48));
        setContentView(root);

        ListenerHolder holder = new ListenerHolder();
        holder.setReadyCallback(new PlayerCompleteListener(this));
        holder.setStopCallback(new PlayerDismissListener(this));

        // Groups must be loaded before play, which indexes into them; the server starts last.
        loadGroups();
        play();
        startServer();
    }

    @Override
    protected void onDestroy() {
        if (server != null) server.stop();
        if (current == this) current = null;
        super.onDestroy();
    }

    /**
     * A null or non-numeric value gives 0; negative numbers pass through unchanged.
     */
    private static int parseIndex(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Reads the channel lists and copies the favourites into the first group. */
    private void loadGroups() {
        CacheList list = new CacheList(this);
        list.loadFromJson();
        list.addToFirst(dataManager);
        groups = list;
    }

    /** Plays the first source of the current channel, when there is one. */
    private void play() {
        // A stored position beyond the lists falls back to the first channel; with no groups the
        // first test is already true, so get is not reached.
        if (groupIndex >= groups.size() || channelIndex >= groups.get(groupIndex).channels.size()) {
            groupIndex = 0;
            channelIndex = 0;
        }
        if (groups.isEmpty() || groups.get(groupIndex).channels.isEmpty()) return;
        ChannelInfo channel = groups.get(groupIndex).channels.get(channelIndex);
        if (channel.items.isEmpty()) return;
        // Only the first source of the channel is played.
        videoView.setVideoURI(Uri.parse(channel.items.get(0)));
        videoView.start();
    }

    /** Serves the web remote's routes (README lists them) on the port of the setting. */
    private void startServer() {
        server = new AsyncHttpServer();
        server.get("/list", new ChannelListHandler());
        server.post("/add", new AddChannelHandler());
        server.post("/import", new BatchImportHandler());
        server.get("/delete", new DeleteChannelHandler());
        server.post("/check", new ChannelCheckHandler());
        server.post("/epg", new SaveEpgHandler());
        server.get("/epg", new LoadEpgHandler());
        server.get("/", (request, response) ->
                response.send("text/html; charset=utf-8", AssetUtils.readAsset("index.html")));
        String port = settings.getString("serverPort");
        // An empty port setting means 8080; a non-numeric one throws NumberFormatException here.
        server.listen(port.isEmpty() ? 8080 : Integer.parseInt(port));
    }

    /** Reloads the lists and plays again, on the main thread whatever thread calls it. */
    public static void initPlayer(Object[] args) {
        // Posted to the main looper; if the activity is gone by the time it runs, nothing happens.
        new Handler(Looper.getMainLooper()).post(() -> {
            PlayerActivity activity = current;
            if (activity != null) {
                activity.loadGroups();
                activity.play();
            }
        });
    }

    /** Keeps the group and channel being played, so the next start opens them again. */
    void savePlaybackPosition() {
        // Stored as strings because onCreate reads them back with getString and parseIndex.
        settings.putString("groupIndex", String.valueOf(groupIndex));
        settings.putString("channelIndex", String.valueOf(channelIndex));
    }

    /** Plays the current channel again when the device is connected. */
    void retryIfConnected() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // With no active network nothing is retried.
        if (info != null && info.isConnected()) {
            play();
        }
    }

    /**
     * Ends the pull-to-refresh animation.
     */
    void resetPanel(RefreshLayout refreshLayout) {
        refreshLayout.finishRefresh();
    }

    /**
     * Ends the load-more animation.
     */
    void finishRefreshing(RefreshLayout refreshLayout) {
        refreshLayout.finishLoadMore();
    }

    /**
     * With gestures on, a vertical drag over a quarter of the view's height switches to the next
     * channel (upwards) or the previous one (downwards) and consumes the touch.
     */
    boolean handleDragTouch(View view, MotionEvent ev) {
        // With gestures off the touch is not consumed and falls through to the view.
        if (!enableGesture) return false;
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            dragStartY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_UP
                && Math.abs(ev.getY() - dragStartY) > view.getHeight() / 4f) {
            int count = groups.isEmpty() ? 0 : groups.get(groupIndex).channels.size();
            if (count > 0) {
                // Adding count - 1 steps back one without going negative: with 5 channels, index 0
                // becomes (0 + 4) % 5 = 4.
                channelIndex = (channelIndex + (ev.getY() < dragStartY ? 1 : count - 1)) % count;
                play();
            }
        }
        // The down event is consumed too, so the view keeps getting the rest of the gesture.
        return true;
    }
}
