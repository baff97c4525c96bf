/*
 * Application base that installs multidex, keeps a static application context and, on API 28 and
 * up only in the main process, starts the config, ad and Meta ad SDKs before registering activity
 * lifecycle callbacks. Those callbacks count started activities to tell a cold start from a return
 * to the foreground. onActivityStarted increments the count, calls the isMainActivity hook, then
 * asks isHotStart and, if true, calls the startSplashHotActivity hook. onActivityStopped stamps
 * leaveAppTime when the count reaches zero. Both hooks are empty here, so subclasses supply the
 * splash behaviour.
 */
package com.gallefen.jni;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.gallefen.activity.SplashHotStartActivity;
import com.meta.android.mpg.cm.MetaAdApi;
import com.meta.android.mpg.cm.api.InitCallback;
import com.calretro.config.SdkConfig;

import app.promo.ads.SdkManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

public class GalleFenSDKBaseApplication extends MultiDexApplication {
    private static final String TAG = "HYGMSDK_Application";

    /**
     * True until the first onActivityResumed; once cleared it is never set back in this class.
     */
    private boolean isColdStart = true;
    /**
     * Activities between onStart and onStop; zero means none is visible.
     */
    private int activityStartNum = 0;
    /**
     * Process-wide flag. Subclasses assign it after super.onCreate(), so it is still unset during
     * initGalleFenSDK.
     */
    public static boolean isLand = false;
    /**
     * Stays 0 until all activities have stopped once, so customCondition compares against 0 and
     * returns true before that.
     */
    public long leaveAppTime = 0;

    /**
     * Nothing in this class sets it; while it stays false isHotStart returns false.
     */
    public boolean hasJumpMainActivity = false;
    /**
     * Reset to true when a SplashHotStartActivity is destroyed; this class never sets it false.
     */
    public boolean canShowHotSplashActivity = true;

    public long getLeaveAppTime() {
        return leaveAppTime;
    }

    private Application.ActivityLifecycleCallbacks activityLifecycleCallbacks = new ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
            // Incremented before isHotStart so that a return from the background sees a count of
            // 1.
            activityStartNum++;
            isMainActivity(activity);
            if (isHotStart()) {
                startSplashHotActivity(activity);
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
            if (isColdStart) {
                isColdStart = false;
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            // When the last started activity stops, the count drops to 0 and the leave time is
            // recorded, e.g. two activities stopping leave 1 then 0, and only the second stamps
            // the time.
            activityStartNum--;
            if (activityStartNum == 0) {
                leaveAppTime = System.currentTimeMillis();
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            if (activity instanceof SplashHotStartActivity) {
                canShowHotSplashActivity = true;
            }
        }
    };
    /**
     * Set in onCreate, so getAppContext returns null before that.
     */
    private static Context context;
    public GalleFenSDKBaseApplication() {
    }

    public static Context getAppContext() {
        return GalleFenSDKBaseApplication.context;
    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed in attachBaseContext so secondary dex classes can load before onCreate runs.
        MultiDex.install(this);
    }

    /**
     * Scans running processes for the one whose pid matches this process; returns null for a null
     * context or when no entry matches.
     */
    public String getProcessName(Context context) {
        if (context == null) return null;
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processInfos = manager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo processInfo : processInfos) {
            if (processInfo.pid == android.os.Process.myPid()) return processInfo.processName;
        }
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        GalleFenSDKBaseApplication.context = getApplicationContext();
        // On API 28+ SDK init runs only when the process name equals the package name, e.g. a
        // process named "pkg:remote" is skipped; below that init runs in every process.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = getProcessName(this);
            String myPackage = getApplicationInfo().packageName;
            if (myPackage.equals(processName)) {
                initGalleFenSDK();
            }
        } else {
            initGalleFenSDK();
        }
    }

    /**
     * Uses reflection to get the current ActivityThread and sets its mHiddenApiWarningShown field
     * to true; any exception is printed and ignored.
     */
    private void closeAndroidPDialog() {
        try {
            Class<?> cls = Class.forName("android.app.ActivityThread");
            Method declaredMethod = cls.getDeclaredMethod("currentActivityThread");
            declaredMethod.setAccessible(true);
            Object activityThread = declaredMethod.invoke(null);
            Field mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //离开应用超过10秒
    private boolean customCondition() {
        // True when more than 10000 ms have passed since leaveAppTime, e.g. left at t and now
        // t+12000.
        return System.currentTimeMillis() - getLeaveAppTime() > 10000L;
    }


    /**
     * SdkConfig is initialised first because MetaAdApi reads SdkConfig.APP_KEY; the lifecycle
     * callbacks are registered last and only when this method runs.
     */
    public void initGalleFenSDK() {
        Log.d(TAG, "initGalleFenSDK");
        SdkConfig.initSdkConfig(this);
        SdkManager.getInstance().init(this);
        MetaAdApi.get().init(this, SdkConfig.APP_KEY, new InitCallback() {
            @Override
            public void onInitSuccess() {
                Log.d(TAG, "onInitSuccess");
            }

            @Override
            public void onInitFailed(int code, String msg) {
                Log.d(TAG, String.format("onInitFailed: code: %1d,  msg: %2s", code, msg));
            }
        });
        closeAndroidPDialog();
        registerActivityLifecycleCallbacks(activityLifecycleCallbacks);
    }

    public void isMainActivity(Activity activity) {
        //需要在主activity显示启动页的需重写该方法
    }

    /**
     * 是否是热启动
     *
     * @return 热启动返回 true ，否则返回 false
     */
    public boolean isHotStart() {
        // On first launch onActivityStarted precedes the first resume, so isColdStart is still
        // true and this returns false; after the app returns from the background the count is 1,
        // isColdStart is false, and the result depends on hasJumpMainActivity.
        return 1 == activityStartNum && !isColdStart && hasJumpMainActivity;
    }

    public void startSplashHotActivity(Activity activity) {
        //需要在主activity显示启动页的需重写该方法
    }


}
