package com.SoldeVex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import com.SoldeVex.core.StartStopListener;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 5: the updater's version check and the download of a new version. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
    @Test
    public void badReplyStopsTheCheck() throws Exception {
        TestSupport.prepare();
        HttpServer server = TestSupport.serve("this is not json");
        try {
            SplashActivity.baseUrl = TestSupport.url(server);
            AppUpdater updater = new AppUpdater(Robolectric.buildActivity(Activity.class).get());
            final boolean[] seen = new boolean[2];
            updater.setUpdateListener(new StartStopListener() {
                @Override
                public void start() {
                    seen[0] = true;
                }

                @Override
                public void stop() {
                    seen[1] = true;
                }
            });
            updater.checkVersion("1.0", 0);
            TestSupport.waitFor(() -> seen[1]);
            assertFalse(seen[0]);
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void progressDialogDownloadsTheNewVersion() throws Exception {
        TestSupport.prepare();
        String body = "new version bytes ".repeat(200);
        HttpServer server = TestSupport.serve(body);
        try {
            AppUpdater updater = new AppUpdater(Robolectric.buildActivity(Activity.class).setup().get());
            updater.downloadUrl = TestSupport.url(server) + "/app";
            File dir = new File(updater.saveDir);
            updater.showProgressDialog();
            TestSupport.waitFor(() -> {
                File[] files = dir.listFiles();
                return files != null && files.length == 1 && files[0].length() == body.length();
            });
            assertEquals(body, TestSupport.read(new FileInputStream(dir.listFiles()[0])));
        } finally {
            server.stop(0);
        }
    }
}
