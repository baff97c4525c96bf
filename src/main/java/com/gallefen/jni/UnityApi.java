/*
 * Static entry points for the game engine, each forwarding to the GalleFenSdkManager singleton,
 * mostly with a log line. initGalleFenSDK initialises the manager and, when getIsOpen is true,
 * schedules two overlay buttons to be added 8 seconds later. A button click logs an analytics
 * event, requests a reward video, hides the button and schedules it to reappear with an
 * alternating image after a configurable delay. All delayed work runs on the looper of the thread
 * that first loads this class. Most manager calls ignore the ad IDs passed here.
 */
package com.gallefen.jni;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.agent.meta.lib.R;
import com.calretro.config.AD_TYPE;

import java.util.HashMap;
import java.util.Map;

/**
 * Static bridge for the game engine; each call forwards to the GalleFenSdkManager singleton.
 */
public class UnityApi {
    private static String TAG = "UnityApi";

    //region 广告
    public static void initGalleFenSDK(Activity activity) {
        // Init happens first so the ad scheduler exists before any button can request a video.
        GalleFenSdkManager.getInstance().init(activity);
        if (GalleFenSdkManager.getInstance().getIsOpen()) {
            // Buttons are added 8000 ms after init, only when getIsOpen is true at init time.
            myHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    addGameBtn(activity);
                }
            }, 8000);
        }
    }

    /**
     * Per-button click counts; their parity picks the image shown when the button returns.
     */
    private static int btn1_click_num = 0;
    private static int btn2_click_num = 0;

    private static ImageButton img_btn1, img_btn2;
    /**
     * Bound to the looper of the thread that initialises this class, so posted runnables run on
     * that thread.
     */
    private static final Handler myHandler = new Handler(Looper.myLooper());

    private static void addGameBtn(Activity activity) {
        // Each layout is added full-size over the activity's existing content.
        RelativeLayout lay1 = (RelativeLayout) activity.getLayoutInflater().inflate(R.layout.btn_icon_1, null);
        RelativeLayout lay2 = (RelativeLayout) activity.getLayoutInflater().inflate(R.layout.btn_icon_2, null);
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        activity.addContentView(lay1, param);
        activity.addContentView(lay2, param);

        img_btn1 = lay1.findViewById(R.id.btn_icon_1);
        // Click order: report the event, request the video with ID 301, hide the button, then
        // schedule its return.
        img_btn1.setOnClickListener(v -> {
            adBtnClick(1);
            showVideoAd(301);

            img_btn1.setVisibility(View.GONE);

            // Pre-increment, so the first click passes 1.
            updateBtnIcon(activity, img_btn1, 1, ++btn1_click_num);
        });

        img_btn2 = lay2.findViewById(R.id.btn_icon_2);
        img_btn2.setOnClickListener(v -> {
            adBtnClick(2);
            showVideoAd(302);

            img_btn2.setVisibility(View.GONE);

            updateBtnIcon(activity, img_btn2, 2, ++btn2_click_num);
        });
    }

    private static void updateBtnIcon(Activity activity, ImageButton img, int btnId, int clickNum) {
        // The delay is in seconds from config, default 10, and is multiplied by 1000 for
        // postDelayed.
        int delayShow = getCustomCfgInt("iconDelayShow", 10);
        // Odd counts pick "2" and even counts "1", e.g. button 1 on its first click gives
        // "img_btn_1_2" and on its second gives "img_btn_1_1".
        String stateStr = (clickNum % 2 == 0) ? "1" : "2";
        String imgStr = "img_btn_" + btnId + "_" + stateStr;
        // getIdentifier returns 0 when no drawable has that name.
        int resId = activity.getResources().getIdentifier(imgStr, "drawable", activity.getPackageName());

        myHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                img.setBackgroundResource(resId);
                img.setVisibility(View.VISIBLE);
            }
        }, delayShow * 1000);
    }

    private static void adBtnClick(int id) {
        Map<String, Object> map = new HashMap<>();
        // One key per button, e.g. "btn-2" mapped to "click".
        map.put("btn-" + id, "click");
        GalleFenSdkManager.getInstance().onEvent("虚拟按钮统计", map);
    }

    //是否虚景
    public static boolean getIsOpen() {
        return GalleFenSdkManager.getInstance().getIsOpen();
    }

    //点击后, 是否显示icon、暗景
    public static void onClickViewAdBtn() {
        Log.d(TAG, "onClickViewAdBtn");
        GalleFenSdkManager.getInstance().onClickViewAdBtn();
    }

    public static int getCustomCfgInt(String key, int defaultValue) {
        Log.d(TAG, "getCustomCfgInt: " + key + "------------");
        return GalleFenSdkManager.getInstance().getCustomCfgInt(key, defaultValue);
    }

    public static String getCustomCfgString(String key, String defaultValue) {
        Log.d(TAG, "getCustomCfgString: " + key + "------------");
        return GalleFenSdkManager.getInstance().getCustomCfgString(key, defaultValue);
    }

    public static boolean isShowGameHelpBtn() {
        return false;
    }

    public static boolean isShowMoreGameBtn() {
        return false;
    }

    public static boolean isShowPrivacyBtn() {
        return true;
    }

    public static void galleFenInit(Activity activity) {
        Log.d(TAG, "init: ");
    }

    //region Sdk对外API接口

    //显示更多游戏
    public static void showMoreGame() {
        Log.d(TAG, "showMoreGame");
    }

    //显示隐私API
    public static void showAppPrivacy(String url) {
        Log.d(TAG, "showAppPrivacy: " + url);
    }

    /**
     * 显示激励视频广告
     */
    public static void showVideoAd(int adID, CompletionHandler<Integer> inCallback) {
        Log.d(TAG, "showVideoAd: " + adID);
        // The int ID is converted to a string for the manager, which does not use it.
        GalleFenSdkManager.getInstance().showVideoAd(String.valueOf(adID), inCallback);
    }

    public static void showVideoAd(int adID) {
        // Empty handler, so the outcome of the video is discarded.
        showVideoAd(adID, new CompletionHandler<Integer>() {
            @Override
            public void complete(Integer retCode) {
            }

            @Override
            public void setProgressData(Integer value) {
            }

            @Override
            public void complete() {
            }
        });
    }

    /**
     * 显示原生广告
     */
    public static void showNativeBigAd(int adID) {
        Log.d(TAG, "showNativeBigAd: " + adID);
        // The manager only logs for this ad type.
        GalleFenSdkManager.getInstance().showNativeAdView(AD_TYPE.NATIVE_BIG);
    }

    /**
     * 显示原生广告
     */
    public static void showNativeBannerAd(int adID) {
        Log.d(TAG, "showNativeBannerAd: " + adID);
        GalleFenSdkManager.getInstance().showNativeAdView(AD_TYPE.NATIVE_BANNER);
    }

    public static void hideNativeAd() {
        // Passes an empty message to the manager's empty hideBannerAd.
        GalleFenSdkManager.getInstance().hideBannerAd("");
    }

    /**
     * 显示 Banner 原生广告
     */
    public static void showBannerAd(int adID) {
        Log.d(TAG, "showBannerAd: " + adID);
        GalleFenSdkManager.getInstance().showNativeAdView(AD_TYPE.NATIVE_BANNER_MINI);
    }

    public static void hideBannerAd() {
        Log.d(TAG, "hideBannerAd: ");
        GalleFenSdkManager.getInstance().hideBannerAd("");
    }

    //展示插页广告
    public static void showInsertAd(int adID) {
        Log.d(TAG, "showInsertAd: " + adID);
        GalleFenSdkManager.getInstance().showInsertAd(String.valueOf(adID));
    }

    public static void onBackPressed(CompletionHandler<Integer> inCallback) {
        Log.d(TAG, "onBackPressed: ");
        // The callback is handed on but not used; the manager finishes its stored activity.
        GalleFenSdkManager.getInstance().exitApp(inCallback);
    }

    public static void showSplashAd() {
        Log.d(TAG, "showSplashAd: ");
        // Routed as an interstitial with a fixed ID that the manager does not use.
        GalleFenSdkManager.getInstance().showInsertAd("151");
    }

    //关闭屏幕中部的原生广告
    public static void closeInsertAd(String inOutStr) {
    }

    public static void showInsertVideoAd() {
        // The manager ignores the ID and asks the scheduler to try a video.
        GalleFenSdkManager.getInstance().showInsertVideoAd(1);
    }

    public static void onBegin(String missionId) {
        // Goes through onNewBegin, so a non-numeric ID throws before anything is reported.
        GalleFenSdkManager.getInstance().onNewBegin(missionId);
    }

    public static void onCompleted(String missionId) {
        GalleFenSdkManager.getInstance().onNewCompleted(missionId);
    }

    public static void onFailed(String missionId, String isStop) {
        GalleFenSdkManager.getInstance().onNewFailed(missionId, isStop);
    }

    public static void onEvent(String key, Map<String, Object> map) {
        GalleFenSdkManager.getInstance().onEvent(key, map);
    }

    public static void addFloatMenu(Activity activity) {
    }

    //endregion
}
