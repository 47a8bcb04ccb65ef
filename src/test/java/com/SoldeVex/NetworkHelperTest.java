package com.SoldeVex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.SoldeVex.cache.CacheList;
import com.SoldeVex.util.HttpCallback;
import com.SoldeVex.util.HttpUtil;
import com.SoldeVex.util.MediaUtils;
import com.SoldeVex.util.NetworkHelper;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 10: the network helpers, against servers on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class NetworkHelperTest {
    @Test
    public void getAndPostReadTheReplyAndFailuresGiveEmptyText() throws Exception {
        HttpServer server = TestSupport.serve("a\nb");
        // The probe socket is closed again, so connections to this port are refused.
        String closed = "http://127.0.0.1:" + TestSupport.freePort();
        try {
            String url = TestSupport.url(server);
            // Each line is followed by the same separator; a post joins the lines with nothing.
            for (String reply : new String[]{HttpUtil.httpGet(url, "p"), MediaUtils.httpGet(url),
                    HttpUtil.httpGetWithTimeout(url, "p")}) {
                assertEquals(4, reply.length());
                assertEquals("a", reply.substring(0, 1));
                assertEquals("b", reply.substring(2, 3));
                assertEquals(reply.charAt(1), reply.charAt(3));
            }
            // A post joins the lines with nothing: "a\nb" comes back as "ab".
            assertEquals("ab", HttpUtil.httpPost(url, "body"));
            // Gets swallow a failed connection and return empty text; the post below throws
            // instead.
            assertEquals("", HttpUtil.httpGet(closed, "p"));
            assertEquals("", MediaUtils.httpGet(closed));
            try {
                HttpUtil.httpPost(closed, "body");
                fail("a post to a closed port throws");
            } catch (IOException expected) {
            }
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void timeoutGetGivesUpOnAStalledReply() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // A length of 0 sends the headers and holds the body open; the server then stalls for
            // 8 seconds.
            exchange.sendResponseHeaders(200, 0);
            try {
                Thread.sleep(8000);
            } catch (InterruptedException ignored) {
            }
            exchange.close();
        });
        server.start();
        try {
            long start = System.currentTimeMillis();
            assertEquals("", HttpUtil.httpGetWithTimeout(TestSupport.url(server), "p"));
            // Returning within 7.5 s, before the server's 8 s stall ends, shows the timeout gave
            // up rather than the server closing.
            assertTrue(System.currentTimeMillis() - start < 7500);
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void asyncRequestsReachTheServerAndCallBack() throws Exception {
        final AtomicInteger hits = new AtomicInteger();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            hits.incrementAndGet();
            byte[] body = "reply".getBytes();
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            HttpUtil.requestAsync(TestSupport.url(server) + "/async");
            // requestAsync reports nothing back, so the server's hit count is the only sign it
            // ran.
            TestSupport.waitFor(() -> hits.get() == 1);

            // Synchronised because the callbacks may arrive on other threads.
            final List<String> replies = Collections.synchronizedList(new ArrayList<>());
            HttpCallback callback = new HttpCallback() {
                @Override
                public void onSuccess(String response) {
                    replies.add(response);
                }

                @Override
                public void onError(Exception error) {
                    replies.add("error");
                }
            };
            NetworkHelper.fetchUrlAsync(TestSupport.url(server) + "/fetch", callback);
            // An address that cannot be parsed must reach onError, not be dropped.
            NetworkHelper.fetchUrlAsync("not a web address", callback);
            TestSupport.waitFor(() -> replies.size() == 2);
            assertTrue(replies.contains("reply"));
            // The two callbacks can arrive in either order, so only their presence is checked.
            assertTrue(replies.contains("error"));
            assertTrue(NetworkHelper.isWebUrl(TestSupport.url(server) + "/fetch"));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void addPairsWritesTheWellFormedPairsOnly() throws Exception {
        TestSupport.prepare();
        // Both separators come from NetworkHelper's table, so the input is split the way the class
        // splits it.
        String pairSeparator = TestSupport.tableText(NetworkHelper.class, "encodedShorts", 8, 9, 1677);
        String keySeparator = TestSupport.tableText(NetworkHelper.class, "encodedShorts", 17, 7, 2542);
        // "malformed" has no key separator, so it is skipped and the count is 2.
        String text = "one" + keySeparator + "data1" + pairSeparator + "malformed" + pairSeparator
                + "two" + keySeparator + "data2";
        assertEquals(2, NetworkHelper.addPairs(text));
        // One file per well-formed pair; prepare() emptied the folder first, so the count is
        // exact.
        assertEquals(2, new File(CacheList.cacheDir).listFiles().length);
    }

    @Test
    public void localAddressIsANonLoopbackIpv4OfThisMachine() throws Exception {
        List<String> addresses = new ArrayList<>();
        for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
            for (InetAddress ip : Collections.list(nif.getInetAddresses())) {
                if (!ip.isLoopbackAddress() && ip instanceof Inet4Address) {
                    addresses.add(ip.getHostAddress());
                }
            }
        }
        String local = NetworkHelper.getLocalIpAddress();
        if (addresses.isEmpty()) {
            // With no usable IPv4 address the method returns a fixed four-character value; only
            // its length is checked.
            assertEquals(4, local.length());
        } else {
            assertTrue(addresses.contains(local));
        }
    }
}
