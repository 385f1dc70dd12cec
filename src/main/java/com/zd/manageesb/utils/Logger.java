/*
 * Static wrappers over android.util.Log: four methods take a caller's tag, and logDebugMsg uses a
 * fixed app tag.
 */
package com.zd.manageesb.utils;

import android.util.Log;

/**
 * Thin wrapper over android.util.Log.
 */
public class Logger {
    /**
     * The tag that logDebugMsg uses; the other methods take the caller's tag.
     */
    private static final String TAG = "manageesb";

    public static void logDebug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void logError(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void logInfo(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void logVerbose(String tag, String msg) {
        Log.v(tag, msg);
    }

    // Debug line under the app's own tag
    public static void logDebugMsg(String msg) {
        Log.d(TAG, msg);
    }
}
