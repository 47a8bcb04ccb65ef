package com.SoldeVex;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import app.decode.ConfigDecoder;

import com.SoldeVex.core.StartStopListener;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Job 5: the updater's version check and the download of a new version. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
    /** Runs the version check of a local version against a server answering body: "start" or "stop". */
    private static String check(AppUpdater updater, String local, String body) throws Exception {
        HttpServer server = TestSupport.serve(body);
        try {
            // baseUrl is static, so it points the updater at this server and keeps that value for
            // later tests.
            SplashActivity.baseUrl = TestSupport.url(server);
            // The listener may fire on another thread, so waitFor polls this one-element array.
            final String[] ended = new String[1];
            updater.setUpdateListener(new StartStopListener() {
                @Override
                public void start() {
                    ended[0] = "start";
                }

                @Override
                public void stop() {
                    ended[0] = "stop";
                }
            });
            updater.checkVersion(local, 0);
            TestSupport.waitFor(() -> ended[0] != null);
            return ended[0];
        } finally {
            // The server is stopped with no delay so its port is freed even when an assertion
            // fails.
            server.stop(0);
        }
    }

    /** A name the version check reads from its own table, as its code computes it at run time. */
    private static String checkKey(AppUpdater updater, int offset, int length, int key) throws Exception {
        // "$3" is AppUpdater's third anonymous class; declaring another anonymous class ahead of
        // it renumbers it.
        Constructor<?> make = Class.forName(AppUpdater.class.getName() + "$3").getDeclaredConstructors()[0];
        make.setAccessible(true);
        Object check = make.newInstance(updater, "");
        Field table = check.getClass().getDeclaredField("ENCODED");
        table.setAccessible(true);
        // The key names are decoded from the updater's own table, so the reply uses exactly the
        // names it reads.
        return ConfigDecoder.decode((short[]) table.get(check), offset, length, key);
    }

    @Test
    public void badReplyStopsTheCheck() throws Exception {
        TestSupport.prepare();
        AppUpdater updater = new AppUpdater(Robolectric.buildActivity(Activity.class).get());
        assertEquals("stop", check(updater, "1.0", "this is not json"));
    }

    @Test
    public void aNewerVersionCountsByNumber() throws Exception {
        TestSupport.prepare();
        AppUpdater updater = new AppUpdater(Robolectric.buildActivity(Activity.class).get());
        // As text "1.10" sorts before "1.9"; the check compares by number, so 10 counts as newer
        // than 9.
        String version = "\"" + checkKey(updater, 13, 6, 1143) + "\":\"1.10\"";
        // updateState is static, so it is reset in case an earlier test changed it.
        AppUpdater.updateState = 0;
        assertEquals("start", check(updater, "1.9", "{" + version + ",\""
                + checkKey(updater, 35, 7, 3270) + "\":110}"));
        assertEquals(1, AppUpdater.updateState);
    }

    @Test
    public void progressDialogDownloadsTheNewVersion() throws Exception {
        TestSupport.prepare();
        // The body is 3600 bytes, enough to arrive in more than one read.
        String body = "new version bytes ".repeat(200);
        HttpServer server = TestSupport.serve(body);
        try {
            AppUpdater updater = new AppUpdater(Robolectric.buildActivity(Activity.class).setup().get());
            updater.downloadUrl = TestSupport.url(server) + "/app";
            File dir = new File(updater.saveDir);
            updater.showProgressDialog();
            TestSupport.waitFor(() -> {
                File[] files = dir.listFiles();
                // The test waits for one file of the full length, so it never reads a partly
                // written file.
                return files != null && files.length == 1 && files[0].length() == body.length();
            });
            assertEquals(body, TestSupport.read(new FileInputStream(dir.listFiles()[0])));
            // The dialog closes by itself once the download ends.
            TestSupport.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        } finally {
            server.stop(0);
        }
    }
}
