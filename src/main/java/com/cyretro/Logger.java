/*
 * The static methods write to the Android log under the fixed tag "AppLovinSdk", putting the
 * caller's tag in brackets before the message, so all lines can be filtered by one tag. Error,
 * debug, info and warning each map to the matching Log level.
 */
package com.cyretro;

import android.util.Log;

public class Logger {
    private static final String LOG_TAG = "AppLovinSdk";


    public void logVerbose(String tag, String message, Throwable tr) {

    }

    public void logVerbose(String tag, String message) {

    }

    private void logPrivate(String tag, String message) {

    }

    public void logVerboseMessage(String tag, String message) {
        logVerbose(tag, message, null);
    }

    public void logInfoMessage(String tag, String message) {

    }

    public void logWarn(String className, String message, Throwable tr) {

    }

    public void logWarn(String tag, String message) {

    }

    public void logWarnMessage(String tag, String message) {
        logWarn(tag, message, null);
    }

    /**
     * Example: tag "Ads" and message "load failed" log "[Ads] load failed" at error level, with
     * tr's stack trace when it is not null.
     */
    public static void logError(String tag, String message, Throwable tr) {
        Log.e(LOG_TAG, "[" + tag + "] " + message, tr);
    }

    /**
     * Passes a null throwable, so only the message text is logged.
     */
    public static void logErrorMessage(String tag, String message) {
        logError(tag, message, null);
    }

    public static void logDebug(String tag, String message) {
        Log.d(LOG_TAG, "[" + tag + "] " + message);
    }

    public static void logInfo(String tag, String message) {
        Log.i(LOG_TAG, "[" + tag + "] " + message);
    }

    public static void logWarning(String tag, String message) {
        Log.w(LOG_TAG, "[" + tag + "] " + message);
    }

}
