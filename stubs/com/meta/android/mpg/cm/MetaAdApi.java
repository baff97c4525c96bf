// Stand-in for the ad SDK's entry point, which no registry serves. It shows no real ad: it answers
// every request through the callbacks as the SDK would and writes each call to logcat.
package com.meta.android.mpg.cm;

import android.content.Context;
import android.util.Log;

import com.meta.android.mpg.cm.api.IAdCallback;
import com.meta.android.mpg.cm.api.InitCallback;

public class MetaAdApi {
    private static final String TAG = "MetaAdApi";
    private static final MetaAdApi INSTANCE = new MetaAdApi();
    private boolean initialized;

    public static MetaAdApi get() {
        return INSTANCE;
    }

    /**
     * An empty or missing app key fails; any other key succeeds. Ads show only after a success.
     */
    public void init(Context context, String appKey, InitCallback callback) {
        Log.d(TAG, "init: appKey=" + appKey);
        initialized = appKey != null && !appKey.isEmpty();
        if (initialized) {
            callback.onInitSuccess();
        } else {
            callback.onInitFailed(-1, "empty app key");
        }
    }

    public void showInterstitialAd(int adId, IAdCallback callback) {
        Log.d(TAG, "showInterstitialAd: " + adId);
        if (!initialized) {
            callback.onAdShowFailed(-2, "not initialized");
            return;
        }
        callback.onAdShow();
        callback.onAdClose();
    }

    /**
     * The video is watched to the end: it shows, rewards, then closes.
     */
    public void showVideoAd(int adId, IAdCallback.IVideoIAdCallback callback) {
        Log.d(TAG, "showVideoAd: " + adId);
        if (!initialized) {
            callback.onAdShowFailed(-2, "not initialized");
            return;
        }
        callback.onAdShow();
        callback.onAdReward();
        callback.onAdClose(true);
        callback.onAdClose();
    }
}
