// Stand-in for the analytics SDK, which no registry serves. It sends nothing: each call is written
// to logcat under the tag TalkingDataSDK, with its page, event id and parameters.
package com.tendcloud.tenddata;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class TalkingDataSDK {
    private static final String TAG = "TalkingDataSDK";

    public static void init(Context context, String appId, String channelId, String custom) {
        Log.d(TAG, "init: appId=" + appId + " channel=" + channelId);
    }

    public static void setReportUncaughtExceptions(boolean enabled) {
        Log.d(TAG, "setReportUncaughtExceptions: " + enabled);
    }

    public static void onPageBegin(Context context, String pageName) {
        Log.d(TAG, "onPageBegin: " + pageName);
    }

    public static void onPageEnd(Context context, String pageName) {
        Log.d(TAG, "onPageEnd: " + pageName);
    }

    public static void onEvent(Context context, String eventId, double value, Map<String, Object> params) {
        Log.d(TAG, "onEvent: " + eventId + " value=" + value + " params=" + params);
    }
}
