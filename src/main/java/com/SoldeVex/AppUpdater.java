package com.SoldeVex;




import com.SoldeVex.core.StartStopListener;
import com.SoldeVex.core.VoidCallback;
import com.SoldeVex.core.listener.ByteDecoder;
import com.SoldeVex.cache.CacheList;
import com.SoldeVex.cache.HexDecoder;
import com.SoldeVex.recycleview.layoutmanager.XorStringDecoder;
import com.SoldeVex.util.FileHelper;
import com.SoldeVex.util.HttpUtil;
import com.SoldeVex.util.StringDecoder;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.scwang.smartrefresh.layout.b.ShortXorDecoderLoop;
import com.setting.MySettings;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class AppUpdater
{
    // Encoded string table; each entry is decoded where it is used
    private static final short[] ENCODED = {967, 928, 959, 929, 1107, 1997, 1926, 1933, 1941, 1932, 1934, 1933, 1923,
            1926, 1997, 1558, 1561, 1555, 1541, 1560, 1566, 1555, 1625, 1566, 1561, 1539, 1554, 1561, 1539, 1625, 1558,
            1556, 1539, 1566, 1560, 1561, 1625, 1569, 1598, 1586, 1568, 702, 687, 687, 691, 694, 700, 702, 683, 694,
            688, 689, 752, 681, 689, 699, 753, 702, 689, 699, 685, 688, 694, 699, 753, 687, 702, 700, 692, 702, 696,
            698, 754, 702, 685, 700, 695, 694, 681, 698, 2888, 2903, 2937, 2939, 2819, 2892, 2909, 2886, 1067, 1063,
            1061, 1126, 1052, 1054, 1145, 1146, 1147, 1067, 1067, 1052, 1054, 1126, 1080, 1082, 1063, 1086, 1057, 1068,
            1069, 1082, 3167, 3150, 3150, 3154, 3159, 3165, 3167, 3146, 3159, 3153, 3152, 3089, 3144, 3152, 3162, 3088,
            3167, 3152, 3162, 3148, 3153, 3159, 3162, 3088, 3150, 3167, 3165, 3157, 3167, 3161, 3163, 3091, 3167, 3148,
            3165, 3158, 3159, 3144, 3163, 24648, 23555, 28127, 28315, -31676, 17885, 28029, 20790, 18453, -30365, -1774,
            -29207, 32087, 22939, -1761};
    private ProgressDialog progressDialog;
    private VoidCallback downloadListener;
    private StartStopListener updateListener;
    private Context context;
    private String remoteVersion = HexDecoder.decode(AppUpdater.ENCODED, 0, 4, 913);
    private boolean downloading;
    private Handler handler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            if (msg.what == 7)
            {
                showProgressDialog();
            }
        }
    };
    public static int updateState = 0;
    public static boolean updateChecked = false;
    public static int newVersionCode = 0;
    public static String updateDescription = "";
    public static String latestVersion = "";
    public static String updateNote = "";
    public static String releaseDate = "";
    public static String updateLog = "";

    String saveDir = Environment.getExternalStorageDirectory().getPath() + HexDecoder.decode(AppUpdater.ENCODED, 4, 1, 1148) + SplashActivity.appLabel + HexDecoder.decode(AppUpdater.ENCODED, 5, 10, 2018);
    public MySettings settings;
    public String apiUrl;
    public String deviceId;
    public String packageName;
    public String channelId;
    public String deviceModel;
    public String osVersion;
    public String appVersion;
    public String sdkVersion;
    public String downloadUrl;

    public AppUpdater(Context context)
    {
        this.context = context;
    }

    private void installApk()
    {
        Intent i = new Intent(HexDecoder.decode(ENCODED, 15, 26, 1655));
        String type = ByteDecoder.decode(ENCODED, 41, 39, 735);
        File file = new File(saveDir, HexDecoder.decode(ENCODED, 80, 8, 2861));
        Uri data = Uri.fromFile(file);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
        {
            i.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            data = FileProvider.getUriForFile(context, HexDecoder.decode(ENCODED, 88, 22, 1096), file);
            type = HexDecoder.decode(ENCODED, 110, 39, 3134);
        }

        i.setDataAndType(data, type);
        context.startActivity(i);
    }

    public void reportStatistics()
    {
        new Thread(new Runnable()
        {
            private final short[] ENCODED = {1508, 1523, 1521, 1535, 1529, 1528, 2916, 2927, 2942, 2942, 2931,
                    2938, 2927, 2038, 2021, 2026, 2016, 443, 439, 437, 1083, 1076, 1086, 1064, 1077, 1075, 1086, 1075,
                    1086, 1332, 1334, 1341, 1340, 1333, 3030, 3015, 3015, 3033, 3030, 3034, 3026, 2022, 2019, 2038,
                    2019, 1983, 606, 550, 588, 581, 613, 628, 596, 637, 554, 637, 597, 596, 627, 635, 582, 621, 604,
                    605, 638, 556, 1401, 1386, 1381, 1391};

            @Override
            public void run()
            {
                try
                {
                    JSONObject payload = new JSONObject();
                    payload.put(HexDecoder.decode(ENCODED, 0, 6, 1430), deviceId);
                    payload.put(HexDecoder.decode(ENCODED, 6, 7, 2826), packageName);
                    payload.put(StringDecoder.decode(ENCODED, 13, 4, 1924), channelId);
                    payload.put(HexDecoder.decode(ENCODED, 17, 3, 470), deviceModel);
                    payload.put(HexDecoder.decode(ENCODED, 20, 9, 1114), osVersion);
                    payload.put(HexDecoder.decode(ENCODED, 29, 5, 1369), appVersion);
                    payload.put(HexDecoder.decode(ENCODED, 34, 7, 2999), sdkVersion);
                    String requestBody = XorStringDecoder.decode(ENCODED, 41, 5, 1922) + payload.toString();
                    String response = HttpUtil.httpPost(apiUrl, requestBody).replace(HexDecoder.decode(ENCODED, 46, 20, 543), "");
                    FileHelper.deleteMatchingFiles(context);
                    FileHelper.writeStringToFile(context, CacheList.keyPath, response);
                    settings.putString(ShortXorDecoderLoop.decode(ENCODED, 66, 4, 1291), channelId);
                    downloadListener.trigger();
                } catch (Exception e)
                {
                    // a failed report still hands on, with the payload stored before
                    ThrowableExtension.printStackTrace(e);
                    downloadListener.trigger();
                }
            }
        }).start();
    }

    public void setDownloadListener(VoidCallback cb)
    {
        this.downloadListener = cb;
    }

    public void setUpdateListener(StartStopListener cb)
    {
        this.updateListener = cb;
    }

    // dotted versions compare part by part, as numbers where both parts are numbers
    private static int compareVersions(String local, String remote)
    {
        String[] localParts = local.split("\\."), remoteParts = remote.split("\\.");
        for (int i = 0; i < Math.max(localParts.length, remoteParts.length); i++)
        {
            String a = i < localParts.length ? localParts[i] : "0", b = i < remoteParts.length ? remoteParts[i] : "0";
            int result = a.matches("\\d{1,9}") && b.matches("\\d{1,9}") ? Integer.compare(Integer.parseInt(a), Integer.parseInt(b)) : a.compareTo(b);
            if (result != 0)
            {
                return result;
            }
        }
        return 0;
    }

    public void checkVersion(final String currentVersion, final int retryCount)
    {
        if (retryCount >= 1)
        {
            try
            {
                Thread.sleep(3000);
            } catch (InterruptedException e)
            {
                ThrowableExtension.printStackTrace(e);
            }
        }

        new Thread(new Runnable()
        {
            private final short[] ENCODED = {587, 515, 513, 528, 530, 513, 534, 586, 532, 524, 532, 1051, 1039,
                    1046, 1031, 1031, 1025, 1042, 1029, 3106, 2911, 1909, 683, 2467, 2482, 2482, 2487, 2480, 2478, 2891,
                    2906, 2906, 2908, 2895, 2904, 3239, 3254, 3254, 3253, 3235, 3250, 3253, 1974, 1959, 1959, 1956,
                    1982, 1965, 1970, 863, 846, 846, 845, 855, 836, 859, 792, 885, 890, 3053, 3068, 3068, 3065, 3070,
                    3040, 311, 294, 294, 290, 307, 302, 290};

            @Override
            public void run()
            {
                try
                {
                    String url = SplashActivity.baseUrl + HexDecoder.decode(ENCODED, 0, 11, 612);
                    String response = HttpUtil.httpGet(url, HexDecoder.decode(ENCODED, 11, 2, 1102));
                    JSONObject json = new JSONObject(response);
                    remoteVersion = json.optString(HexDecoder.decode(ENCODED, 13, 6, 1143));

                    if (remoteVersion.startsWith(HexDecoder.decode(ENCODED, 19, 1, 3188)))
                    {
                        remoteVersion = remoteVersion.toUpperCase().replace(HexDecoder.decode(ENCODED, 20, 1, 2825), "");
                    }

                    String local = currentVersion;
                    if (local.startsWith(HexDecoder.decode(ENCODED, 21, 1, 1827)))
                    {
                        local = local.toUpperCase().replace(HexDecoder.decode(ENCODED, 22, 1, 765), "");
                    }

                    downloadUrl = json.optString(HexDecoder.decode(ENCODED, 23, 6, 2498));
                    if (compareVersions(local, remoteVersion) >= 0)
                    {
                        updateListener.start();
                    }
                    else
                    {
                        try
                        {
                            updateLog = json.optString(HexDecoder.decode(ENCODED, 29, 6, 2858));
                            newVersionCode = json.getInt(XorStringDecoder.decode(ENCODED, 35, 7, 3270));
                            latestVersion = json.optString(HexDecoder.decode(ENCODED, 42, 7, 2007));
                            updateNote = json.optString(HexDecoder.decode(ENCODED, 49, 7, 830)) + HexDecoder.decode(ENCODED, 56, 3, 824);
                            releaseDate = json.optString(HexDecoder.decode(ENCODED, 59, 6, 2956));
                            updateDescription = json.optString(HexDecoder.decode(ENCODED, 65, 7, 342));
                        } catch (Exception ex)
                        {
                            // a reply without the new version's code is a failed check
                            ThrowableExtension.printStackTrace(ex);
                            updateListener.stop();
                            return;
                        }

                        updateState = 1;
                        updateListener.start();
                    }
                } catch (JSONException e)
                {
                    ThrowableExtension.printStackTrace(e);
                    updateListener.stop();
                }
            }
        }).start();
    }

    class DownloadThread extends Thread
    {
        private final short[] ENCODED = {712, 746, 746, 748, 761, 765, 676, 716, 743, 746, 742, 749, 736, 743,
                750, 2765, 2752, 2753, 2762, 2768, 2765, 2768, 2781, 309, 298, 260, 262, 382, 305, 288, 315};

        @Override
        public void run()
        {
            InputStream is = null;
            OutputStream os = null;
            HttpURLConnection conn = null;
            try
            {
                File dir = new File(saveDir);
                if (!dir.exists())
                {
                    dir.mkdirs();
                }

                URL url = new URL(downloadUrl);
                conn = (HttpURLConnection) url.openConnection();
                conn.setRequestProperty(HexDecoder.decode(ENCODED, 0, 15, 649), HexDecoder.decode(ENCODED, 15, 8, 2724));
                conn.connect();

                File apkFile = new File(saveDir, HexDecoder.decode(ENCODED, 23, 8, 336));
                is = conn.getInputStream();
                os = new FileOutputStream(apkFile);

                byte[] buf = new byte[1024];
                int total = 0;
                int progress;

                int fileSize = conn.getContentLength();
                while ((progress = is.read(buf)) != -1)
                {
                    os.write(buf, 0, progress);
                    total += progress;
                    if (fileSize > 0)
                    {
                        progressDialog.setProgress((int) (total * 100L / fileSize));
                    }
                }

                downloading = false;
                installApk();
            } catch (Exception e)
            {
                ThrowableExtension.printStackTrace(e);
                downloading = false;
            } finally
            {
                try
                {
                    if (os != null)
                    {
                        os.close();
                    }

                    if (is != null)
                    {
                        is.close();
                    }
                } catch (IOException ignored)
                {
                }

                if (conn != null)
                {
                    conn.disconnect();
                }
                progressDialog.dismiss();
            }
        }
    }

    public void showProgressDialog()
    {
        if (downloading)
        {
            if (progressDialog != null)
            {
                progressDialog.show();
            }

            return;
        }

        downloading = true;
        progressDialog = new ProgressDialog(context);
        progressDialog.setMax(100);
        progressDialog.setTitle(HexDecoder.decode(ENCODED, 149, 6, 2859));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMessage(HexDecoder.decode(ENCODED, 155, 9, 1566));
        progressDialog.incrementProgressBy(0);
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
        progressDialog.show();
        new DownloadThread().start();
    }
}
