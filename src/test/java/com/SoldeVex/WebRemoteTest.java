package com.SoldeVex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.util.Base64;

import com.SoldeVex.cache.CacheList;
import com.l.LoadEpgHandler;
import com.setting.MySettings;
import com.sun.net.httpserver.HttpServer;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Job 4: the seven web-remote routes, over HTTP to the server that the player starts. */
@RunWith(RobolectricTestRunner.class)
public class WebRemoteTest {
    private ActivityController<PlayerActivity> player;
    private String base;
    private String mark;

    private static String b64(String text) {
        // NO_WRAP keeps line breaks out of the JSON string values.
        return Base64.encodeToString(text.getBytes(), Base64.NO_WRAP);
    }

    /** The array of lists in the list route's reply, whatever its key. */
    private JSONArray lists(String reply) throws Exception {
        JSONObject json = new JSONObject(reply);
        // Only the first key is read, so the reply should hold a single key.
        return json.getJSONArray(json.keys().next());
    }

    private boolean playerShows(String title) {
        // groups is static on PlayerActivity, so it reflects whichever player is current.
        for (com.SoldeVex.cache.ChannelGroup group : PlayerActivity.groups) {
            if (title.equals(group.title)) return true;
        }
        return false;
    }

    @Before
    public void setUp() throws Exception {
        Application app = TestSupport.prepare();
        // mark separates a channel's name from its address in list data.
        mark = TestSupport.tableText(CacheList.class, "encodedData", 175, 1, 2909);
        int port = TestSupport.freePort();
        // The port must be saved before the player is built, because the player starts the server
        // on that port.
        new MySettings(app).putString("serverPort", String.valueOf(port));
        base = "http://127.0.0.1:" + port;
        player = Robolectric.buildActivity(PlayerActivity.class).setup();
    }

    @After
    public void tearDown() {
        // Destroying the player stops the server so the next test can start its own.
        player.destroy();
    }

    @Test
    public void rootServesThePageThatCallsTheRoutes() throws Exception {
        String page = TestSupport.http(base + "/", null);
        assertTrue(page.contains("fetch('/list')"));
        assertTrue(page.contains("post('/add'"));
    }

    @Test
    public void addListDeleteRoundTripReachesThePlayer() throws Exception {
        assertEquals(0, lists(TestSupport.http(base + "/list", null)).length());
        // Name, id and data are each Base64-encoded, and data holds one line: name, mark, address.
        String add = "{\"name\":\"" + b64("mine") + "\",\"id\":\"" + b64("0") + "\",\"data\":\""
                + b64("one" + mark + "http://127.0.0.1/a\n") + "\"}";
        assertEquals(1, lists(TestSupport.http(base + "/add", add)).length());
        assertEquals(1, lists(TestSupport.http(base + "/list", null)).length());
        // The player picks up the change asynchronously, so the test polls.
        TestSupport.waitFor(() -> playerShows("mine"));

        // Adding again under the list's id replaces it rather than adding a second one.
        String replace = add.replace(b64("0"), b64("1")).replace(b64("mine"), b64("yours"));
        JSONArray replaced = lists(TestSupport.http(base + "/add", replace));
        assertEquals(1, replaced.length());
        TestSupport.waitFor(() -> playerShows("yours") && !playerShows("mine"));

        assertEquals(0, lists(TestSupport.http(base + "/delete?id=1", null)).length());
        TestSupport.waitFor(() -> !playerShows("yours"));
    }

    @Test
    public void batchImportWritesEachWellFormedEntry() throws Exception {
        // Entries are split by "$c_start" and name from data by "$c_end". The last entry has no
        // "$c_end", so only two are written.
        String data = "a$c_endx" + mark + "1$c_startb$c_endy" + mark + "2$c_startbroken";
        JSONObject reply = new JSONObject(TestSupport.http(base + "/import",
                "{\"data\":\"" + b64(data) + "\"}"));
        assertEquals(2, reply.getInt("c_num"));
        assertEquals(2, lists(TestSupport.http(base + "/list", null)).length());
    }

    @Test
    public void checkSortsSourcesByTheirReply() throws Exception {
        HttpServer talkative = TestSupport.serve("a reply longer than three characters");
        // Nothing listens on this port, so the connection is refused.
        String closed = "http://127.0.0.1:" + TestSupport.freePort();
        try {
            String body = "{\"arr\":[{\"data\":\"" + b64("one," + TestSupport.url(talkative))
                    + "\"},{\"data\":\"" + b64("two," + closed) + "\"},{\"data\":\""
                    + b64("no source") + "\"}]}";
            JSONObject reply = new JSONObject(TestSupport.http(base + "/check", body));
            assertEquals(1, reply.getInt("oknum"));
            // Both the refused source and the entry without an address count as timeouts.
            assertEquals(2, reply.getInt("timeoutnum"));
            assertEquals(b64("one," + TestSupport.url(talkative)),
                    reply.getJSONArray("ok").getJSONObject(0).getString("data"));
            assertEquals(b64("two," + closed),
                    reply.getJSONArray("timeout").getJSONObject(0).getString("data"));
        } finally {
            talkative.stop(0);
        }
    }

    @Test
    public void epgAddressIsSavedOnlyWhenItIsAWebAddress() throws Exception {
        File saved = new File(LoadEpgHandler.cfgPath + "epg.txt");
        // The file is deleted first so a file left by an earlier run cannot pass the check.
        saved.delete();
        String refused = TestSupport.http(base + "/epg", "{\"data\":\"" + b64("not an address") + "\"}");
        assertFalse(refused.contains("address"));
        assertFalse(saved.exists());

        String address = "http://127.0.0.1/epg?ch={频道名}";
        // Surrounding whitespace is trimmed before the address is saved and echoed. The non-ASCII
        // placeholder survives unchanged.
        assertEquals(address, TestSupport.http(base + "/epg",
                "{\"data\":\"" + b64(" " + address + "\n") + "\"}"));
        assertTrue(saved.exists());
        // A request with no body returns the saved address.
        assertEquals(address, TestSupport.http(base + "/epg", null));
    }
}
