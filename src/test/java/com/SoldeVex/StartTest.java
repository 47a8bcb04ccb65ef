package com.SoldeVex;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.SoldeVex.cache.CacheList;
import com.setting.MySettings;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 1: the launcher checks the version, stores the channel payload and opens the player. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private Intent launch() throws Exception {
        final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        final Intent[] next = new Intent[1];
        // The launcher opens the player from a reply that arrives later, so the looper is run
        // until it does.
        TestSupport.waitFor(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void failedVersionCheckOpensThePlayer() throws Exception {
        Application app = TestSupport.prepare();
        // Nothing listens on this port, so the version check fails outright.
        new MySettings(app).putString("baseUrl", "http://127.0.0.1:" + TestSupport.freePort());
        assertEquals(PlayerActivity.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void noUpdateStoresThePayloadThenOpensThePlayer() throws Exception {
        Application app = TestSupport.prepare();
        // "{}" answers both the version check and the payload request.
        HttpServer server = TestSupport.serve("{}");
        try {
            MySettings settings = new MySettings(app);
            settings.putString("baseUrl", TestSupport.url(server));
            settings.putString("apiUrl", TestSupport.url(server));
            assertEquals(PlayerActivity.class.getName(), launch().getComponent().getClassName());
            // The payload is stored word for word under keyPath in app storage.
            assertEquals("{}", TestSupport.read(app.openFileInput(CacheList.keyPath)));
            // A report that fails still opens the player.
            settings.putString("apiUrl", "http://127.0.0.1:" + TestSupport.freePort());
            // The version check still succeeds here; only the later report fails.
            assertEquals(PlayerActivity.class.getName(), launch().getComponent().getClassName());
        } finally {
            server.stop(0);
        }
    }
}
