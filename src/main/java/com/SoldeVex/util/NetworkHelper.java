/*
 * Finds a local IPv4 address, runs OkHttp GET requests on a shared thread pool and reports each
 * result through an HttpCallback. It also matches strings against Android's web-URL pattern, and
 * splits a delimited string into key/value pairs that it passes to CacheList.writeFile. A request
 * is only sent once the URL passes isWebUrlChecked and contains a decoded substring. The fallback
 * addresses and the separators are decoded from slices of encodedShorts.
 */
package com.SoldeVex.util;

import app.decode.pool.PoolDecoder;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import android.util.Patterns;


import com.SoldeVex.cache.CacheList;
import com.b.a.c.d.SeedDecoder;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NetworkHelper {
    /**
     * Slices are 0..4 for the default result, 4..8 for the failure result, and 8..17 and 17..24
     * for the two separators used by addPairs. Together they cover all 24 entries.
     */
    private static final short[] encodedShorts = new short[]{
            787, 776, 785, 785, 1122, 1145, 1120, 1120, 1745, 1705, 1774, 1746, 1790,
            1785, 1772, 1791, 1785, 2482, 2506, 2445, 2481, 2443, 2432, 2442
    };
    public static String getLocalIpAddress()
    {
        String ipaddress = PoolDecoder.decode(encodedShorts, 0, 4, 893);
        try
        {
            Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
            while (en.hasMoreElements())
            {
                NetworkInterface nif = en.nextElement();
                Enumeration<InetAddress> inet = nif.getInetAddresses();
                while (inet.hasMoreElements())
                {
                    InetAddress ip = inet.nextElement();
                    if (!ip.isLoopbackAddress() && ip instanceof Inet4Address)
                    {
                        return ip.getHostAddress();
                    }
                }
            }
        }
        catch (Exception e)
        {
            ipaddress = PoolDecoder.decode(encodedShorts, 4, 4, 1036);
        }
        return ipaddress;
    }

    /**
     * One pool of ten threads is shared by all calls, and further tasks wait in its queue.
     */
    static ExecutorService executor = Executors.newFixedThreadPool(10);

    public static void fetchUrlAsync(String url, HttpCallback callback) {
        executor.execute(new Runnable() {
            private final short[] encodedShorts = new short[]{2652, 2624, 2624, 2628};

            @Override
            public void run() {
                // A new client is built for each task, with a 10-second read timeout.
                OkHttpClient client = new OkHttpClient().newBuilder()
                        .readTimeout(10L, TimeUnit.SECONDS)
                        .build();
                try {
                    // The URL must match the whole web-URL pattern and contain the decoded
                    // substring. Otherwise onError gets an Exception with no message and no
                    // request is made.
                    if (isWebUrlChecked(url) && url.indexOf(SeedDecoder.decode(encodedShorts, 0, 4, 2612)) >= 0) {
                        Request request = new Request.Builder()
                                .url(url)
                                .build();
                        Response response = client.newCall(request).execute();
                        // The status code is not checked, so error responses also reach onSuccess.
                        // Both callbacks run on the pool thread.
                        String responseBody = response.body().string();
                        // An exception thrown by onSuccess is logged rather than passed to
                        // onError, so the callback is never told twice.
                        try {
                            callback.onSuccess(responseBody);
                        } catch (Exception e) {
                            ThrowableExtension.printStackTrace(e);
                        }
                    } else {
                        callback.onError(new Exception());
                    }
                } catch (IOException exception) {
                    callback.onError(exception);
                }
            }
        });
    }

    public static boolean isWebUrl(String s) {
        Pattern p = Patterns.WEB_URL;
        Matcher m = p.matcher(s);
        return m.matches();
    }

    /**
     * Behaves exactly like isWebUrl. Because matches() is used, the whole string has to fit the
     * pattern, not just part of it.
     */
    public static boolean isWebUrlChecked(String s) {
        Pattern p = Patterns.WEB_URL;
        Matcher m = p.matcher(s);
        return m.matches();
    }

    /**
     * Returns how many pairs were written. Both separators go to String.split, which treats them
     * as regular expressions. An empty string splits to [""], whose inner split has no second
     * part, so the result is 0.
     */
    public static int addPairs(String s) {
        String[] pairs = s.split(PoolDecoder.decode(encodedShorts, 8, 9, 1677));
        int count = 0;
        for (int i = 0; i < pairs.length; i++) {
            try {
                String[] kv = pairs[i].split(PoolDecoder.decode(encodedShorts, 17, 7, 2542));
                // Parts beyond the second are ignored. A piece without the inner separator throws
                // on kv[1]; the exception is caught and that piece is not counted.
                CacheList.writeFile(kv[0], kv[1]);
                count++;
            } catch (Exception e) {
                // a malformed pair is skipped
            }
        }
        return count;
    }
}
