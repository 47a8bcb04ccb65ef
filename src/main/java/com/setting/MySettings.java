package com.setting;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's stored settings: one SharedPreferences file read and written by key. */
public class MySettings {
    private static final String INT_KEY = "int";
    private final SharedPreferences preferences;

    public MySettings(Context context) {
        // One private file named settings; the tests write to the same file directly.
        preferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    /** An absent key reads as the empty string. */
    public String getString(String key) {
        return preferences.getString(key, "");
    }

    public void putString(String key, String value) {
        // apply updates the in-memory value at once and writes to disk in the background.
        preferences.edit().putString(key, value).apply();
    }

    /** An absent key reads as false. */
    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    public boolean contains(String key) {
        return preferences.contains(key);
    }

    /** Stores the one integer setting. */
    public void setInt(int value) {
        // Every call writes the same key, so each value replaces the one before.
        preferences.edit().putInt(INT_KEY, value).apply();
    }
}
