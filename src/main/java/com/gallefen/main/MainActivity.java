/*
 * Hosts the game screen. On creation it extends drawing into the display cutout, hides the system
 * bars in sticky immersive mode and starts the GalleFen SDK through UnityApi. The resume, pause
 * and destroy callbacks forward to the shared GalleFenSdkManager instance after the superclass
 * runs. Both back paths route to its exitApp instead of closing the activity. Text scaling is
 * pinned at 1.0 whenever resources are fetched, so the system font-size setting does not resize
 * the UI.
 */
package com.gallefen.main;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.gallefen.jni.GalleFenSdkManager;
import com.gallefen.jni.UnityApi;
import com.yyxx.buin.activity.MyMainActivity;

public class MainActivity extends MyMainActivity {

    private static final String TAG = "GALLEFEN";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        // The cutout mode field exists only from API 28; with SHORT_EDGES, content may draw into a
        // notch on the short edges of the screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P){
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            window.setAttributes(lp);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
        Log.d(MainActivity.class.getSimpleName(), "onCreate");
        // Called last, after the window flags are set, and again each time the activity is
        // recreated.
        UnityApi.initGalleFenSDK(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        GalleFenSdkManager.getInstance().onResume();
        Log.d(TAG, "onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
        GalleFenSdkManager.getInstance().onPause();
        Log.d(TAG, "onPause");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        GalleFenSdkManager.getInstance().onDestroy();
        Log.d(TAG, "onDestroy");
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true marks the back key as handled, so the superclass key handling is skipped
        // for it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Log.d(TAG, "onKeyDown");
            GalleFenSdkManager.getInstance().exitApp(); //请在此处调用自研游戏的退出游戏方法
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the default back behaviour of finishing the activity does not
        // run; exiting is left to the SDK.
        Log.d(TAG, "onBackPressed");
        GalleFenSdkManager.getInstance().exitApp(); //请在此处调用自研游戏的退出游戏方法
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // getResources is called for its side effect of resetting fontScale before the superclass
        // applies the new configuration.
        if (newConfig.fontScale != 1) {
            getResources();
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        if (null != res) {
            Configuration config = res.getConfiguration();
            // For example, a system font scale of 1.3 is overwritten to 1.0 and written back into
            // the resources, so text keeps its designed size.
            if (null != config && config.fontScale != 1.0f) {
                config.fontScale = 1.0f;
                res.updateConfiguration(config, res.getDisplayMetrics());
            }
        }
        return res;
    }
}
