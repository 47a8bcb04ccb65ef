package com.SoldeVex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.SoldeVex.cache.ChannelGroup;
import com.setting.MySettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app under Robolectric, its host here: the launcher screen, then the player, whose
 * web remote keeps serving for -Dseconds (README: "Start").
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        Application app = TestSupport.prepare();
        MySettings settings = new MySettings(app);
        // The web remote's port: 8080 unless -Dport gives another.
        String port = System.getProperty("port", "8080");
        settings.putString("serverPort", port);
        settings.putString("baseUrl", System.getProperty("baseUrl", ""));
        settings.putString("apiUrl", System.getProperty("apiUrl", ""));
        final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        final Intent[] next = new Intent[1];
        // The launcher starts the next screen only after its network work, so the looper runs
        // until it does.
        TestSupport.waitFor(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        // Started from the launcher's own intent so anything it put there reaches the player.
        Robolectric.buildActivity(PlayerActivity.class, next[0]).setup();
        System.out.println("Player started; web remote on http://127.0.0.1:" + port);
        printLists();
        // With the default of 0 seconds the loop never runs and the app stops after the first
        // listing.
        long end = System.currentTimeMillis() + 1000L * Integer.getInteger("seconds", 0);
        while (System.currentTimeMillis() < end) {
            Object shown = PlayerActivity.groups;
            // Runs the work the web remote posts to the main thread.
            shadowOf(Looper.getMainLooper()).idle();
            // The player reloads its lists after each change made through the web remote.
            if (PlayerActivity.groups != shown) printLists();
            // Sleeps between passes so the loop does not spin.
            Thread.sleep(100);
        }
    }

    private static void printLists() {
        System.out.println("player lists: " + PlayerActivity.groups.size());
        for (ChannelGroup group : PlayerActivity.groups) {
            System.out.println("  " + group.title + ": " + group.channels.size() + " channels");
        }
    }
}
