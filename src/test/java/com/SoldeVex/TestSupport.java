package com.SoldeVex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.Signature;
import android.os.Looper;

import app.decode.ConfigDecoder;

import com.SoldeVex.cache.CacheList;
import com.SoldeVex.util.MediaUtils;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;

import org.robolectric.RuntimeEnvironment;

/** Shared set-up for the tests: the app's statics, local servers and waiting on threads. */
public final class TestSupport {
    /**
     * Fills what the launcher fills before the rest of the app loads, signs the package as an
     * installed one is signed, and gives the channel lists an empty folder.
     */
    public static Application prepare() {
        Application app = RuntimeEnvironment.getApplication();
        // Any bytes will do; the launcher's signKey is set from the same signature, so both agree.
        Signature signature = new Signature(new byte[]{1, 2, 3, 4});
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .signatures = new Signature[]{signature};
        SplashActivity.signKey = signature.toCharsString();
        SplashActivity.appLabel = app.getString(R.string.app_name);
        SplashActivity.versionName = MediaUtils.getVersionName(app);
        PlayerActivity.appContext = app;
        File dir = new File(CacheList.cacheDir);
        dir.mkdirs();
        // Clears channel lists left by an earlier test.
        CacheList.clearCache();
        return app;
    }

    /** A server on 127.0.0.1 that answers every request on any path with the given body. */
    public static HttpServer serve(String body) throws Exception {
        final byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The request body is read in full before replying, so a posting client is not cut off
            // mid-send.
            exchange.getRequestBody().readAllBytes();
            // The length is counted in bytes, not characters, because the body is UTF-8.
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        return server;
    }

    public static String url(HttpServer server) {
        // The server was bound to port 0, so the port the system chose is read back here.
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public static int freePort() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    /** GET when body is null, else POST of a JSON body; returns the reply text. */
    public static String http(String url, String body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // A stalled server fails the test after ten seconds instead of hanging it.
        connection.setReadTimeout(10000);
        if (body != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            connection.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        }
        return read(connection.getInputStream());
    }

    public static String read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        in.close();
        return out.toString("UTF-8");
    }

    /** Runs the main looper until the condition holds, for up to ten seconds. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // 200 rounds of 50 ms give the ten seconds, plus the time the looper takes to idle.
        for (int i = 0; i < 200; i++) {
            // Posted callbacks run before each check, since many conditions are set from the main
            // thread.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            Thread.sleep(50);
        }
        throw new AssertionError("condition not reached");
    }

    /**
     * The text that owner's code takes from its own encoded table at offset, length and key, as
     * the code computes it at run time: the tests build their input with it and never spell it.
     */
    public static String tableText(Class<?> owner, String table, int offset, int length, int key)
            throws Exception {
        Field field = owner.getDeclaredField(table);
        // The tables are private static fields.
        field.setAccessible(true);
        // A null receiver because the field is static.
        return ConfigDecoder.decode((short[]) field.get(null), offset, length, key);
    }

    private TestSupport() {
    }
}
