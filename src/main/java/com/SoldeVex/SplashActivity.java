package com.SoldeVex;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import com.SoldeVex.core.StartStopListener;
import com.SoldeVex.core.VoidCallback;
import com.SoldeVex.util.MediaUtils;
import com.setting.MySettings;

/**
 * 启动页：检查更新，取回频道数据，然后打开播放页
 */
public class SplashActivity extends Activity {
    /**
     * Read by the static path fields of CacheList, MediaUtils and the web handlers when their
     * classes load, so they are filled first thing in onCreate.
     */
    public static String appLabel = "";
    public static String versionName = "";
    public static String signKey = "";
    /** Where the version check is sent: the setting of the same name. */
    public static String baseUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appLabel = getString(R.string.app_name);
        versionName = MediaUtils.getVersionName(this);
        signKey = readSignKey();
        MySettings settings = new MySettings(this);
        baseUrl = settings.getString("baseUrl");

        final AppUpdater updater = new AppUpdater(this);
        updater.settings = settings;
        updater.apiUrl = settings.getString("apiUrl");
        updater.channelId = settings.getString("channelId");
        // The device's ANDROID_ID setting.
        updater.deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        updater.packageName = getPackageName();
        updater.deviceModel = Build.MODEL;
        updater.osVersion = Build.VERSION.RELEASE;
        updater.appVersion = versionName;
        updater.sdkVersion = String.valueOf(Build.VERSION.SDK_INT);
        // The updater calls back from its own threads; the screens change on the main thread.
        updater.setDownloadListener(new VoidCallback() {
            @Override
            public void trigger() {
                // Opening the player also finishes this screen.
                runOnUiThread(SplashActivity.this::openPlayer);
            }
        });
        updater.setUpdateListener(new StartStopListener() {
            @Override
            public void start() {
                // State 1 shows the update dialog; any other state only sends the statistics.
                if (AppUpdater.updateState == 1) {
                    runOnUiThread(() -> askToUpdate(updater));
                } else {
                    updater.reportStatistics();
                }
            }

            @Override
            public void stop() {
                // The player opens once the updater reports it has stopped.
                runOnUiThread(SplashActivity.this::openPlayer);
            }
        });
        updater.checkVersion(versionName, 0);
    }

    /**
     * The dialog cannot be cancelled and has only an OK button, so the only way on is the progress
     * dialog.
     */
    private void askToUpdate(final AppUpdater updater) {
        new AlertDialog.Builder(this)
                .setTitle(AppUpdater.latestVersion)
                .setMessage(AppUpdater.updateNote + AppUpdater.updateDescription)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> updater.showProgressDialog())
                .show();
    }

    private void openPlayer() {
        startActivity(new Intent(this, PlayerActivity.class));
        // Finished so that Back from the player does not return here.
        finish();
    }

    /**
     * The first signing certificate as text, or "" when the package is not found or has no
     * signatures.
     */
    private String readSignKey() {
        try {
            Signature[] signatures = getPackageManager()
                    .getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            if (signatures != null && signatures.length > 0) {
                return signatures[0].toCharsString();
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        return "";
    }
}
