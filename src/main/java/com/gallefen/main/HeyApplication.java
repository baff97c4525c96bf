/*
 * Marks the inherited hasJumpMainActivity flag the first time a MainActivity instance is passed
 * in. Once the flag is set, later calls leave it unchanged.
 */
package com.gallefen.main;

import android.app.Activity;
import android.util.Log;

import com.gallefen.jni.GalleFenSDKLandApplication;

public class HeyApplication extends GalleFenSDKLandApplication {
    private static final String TAG = "HeyApplication";

    @Override
    public void onCreate() {
        // No setup of its own; all startup work is inherited from the superclass.
        super.onCreate();
    }

    /**
     * 判断是否为游戏主页面，是则标记已跳转到主页面
     *
     * @param activity 当前页面
     */
    @Override
    public void isMainActivity(Activity activity) {
        if (!hasJumpMainActivity && activity instanceof MainActivity) {
            hasJumpMainActivity = true;
            Log.d(TAG, "HeyApplication-isMainActivity");
        }
    }
}
