package com.errors.report.runtime.support.common.trace;

import android.util.Log;

/** Writes a caught exception and its stack trace to the log. */
public class ErrorLogger {
    public static void log(Throwable e) {
        // Logged at error level under the tag ErrorLogger; nothing is rethrown.
        Log.e("ErrorLogger", Log.getStackTraceString(e));
    }
}
