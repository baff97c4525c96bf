/*
 * Singleton facade between the game and the ad scheduler, payment helper and analytics. init must
 * run first with the main activity. It stores that activity statically, initialises Analytics,
 * creates AdScheduler and SdkHelper, and starts the scheduler. The ad methods and exitApp depend
 * on the objects it sets. Level events check that mission IDs are numeric, may request an interval
 * video through showVideoIfAllowed, then report to Analytics. Config lookups and getIsOpen read
 * SdkManager directly and do not need init.
 */
package com.gallefen.jni;

import app.promo.ads.AdScheduler;
import app.promo.ads.SdkHelper;
import app.promo.ads.SdkManager;
import app.log.Logger;
import app.util.Analytics;
import app.util.JsonUtils;

import android.app.Activity;
import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.calretro.config.AD_TYPE;

import java.util.Map;

/**
 * 整个SDK入口类，使用的类的总管理类，负责与外部的接口交互
 * 1、广告模块
 * 2、支付模块
 */

public class GalleFenSdkManager {

    /**
     * Holder class: INSTANCE is created when getInstance first touches it, and JVM class
     * initialisation makes that a single, thread-safe construction.
     */
    private static class GalleFenSdkManagerIns {
        private static final GalleFenSdkManager INSTANCE = new GalleFenSdkManager();
    }

    /**
     * Null until init; ad calls made earlier reach a null field.
     */
    private AdScheduler galleFenAdSdk;
    private SdkHelper galleFenPaySdk;

    public static GalleFenSdkManager getInstance() {
        return GalleFenSdkManagerIns.INSTANCE;
    }

    /**
     * 获取广告SDK对象
     */
    public AdScheduler GameAdSdk() {
        return galleFenAdSdk;
    }


    /**
     * 获取支付SDK对象
     */
    public SdkHelper GamePaySdk() {
        return galleFenPaySdk;
    }

    /**
     * 初始化整个SDK，在主Activity中初始化一次就可以
     */
    public void init(Activity activity) {
        // Kept statically so exitApp can finish this activity later.
        GalleFenSdkManager.mActivity = activity;
        Context context = activity.getApplicationContext();
        Analytics.init(context);

        //初始化广告SDK
        galleFenAdSdk = new AdScheduler();

        //初始化支付SDK
        galleFenPaySdk = new SdkHelper();

        // The scheduler is started only after both SDK objects exist.
        galleFenAdSdk.start(activity);
    }

    public static Activity mActivity;

    /**
     * 生命周期接口，需要在各自的activity中添加调用
     */

    public void onPause() {
    }

    public void onResume() {
    }

    public void onStop() {
    }

    public void onStart() {
    }

    public void onDestroy() {
    }

    /**********************************  以下是SDK对外接口 *************************************/

    public void initSdk() {

    }

    /**
     * 显示一个插页广告
     * @param adID：应该是int 类型的，
     */
    public void showInsertAd(String adID) {
        // The adID argument is not passed on; the scheduler picks the ad.
        galleFenAdSdk.showInsertAd();

    }


    /**
     * adID is not used.
     */
    public void showInsertVideoAd(int adID) {
        galleFenAdSdk.tryShowVideo();
    }

    public void showNativeAdView(AD_TYPE adType) {
        Logger.debug("showBannerAd--" + "101");

    }

    public void hideBannerAd(String msg) {

    }

    public void hideAllNativeAdView() {
    }


    public void showBannerAd(String adID) {
        Logger.debug("showBannerAd--" + "101");

    }



    /**
     * 显示一个视频广告
     * @param adID：应该是int 类型的，
     */
    public void showVideoAd(String adID, CompletionHandler<Integer> cb) {
        // The callback goes to the reward ad; adID is not used.
        galleFenAdSdk.showRewardAd(cb);
    }

    public boolean getIsOpen() {
        // Reads a static flag on SdkManager, so it works without init.
        return SdkManager.tickProtectEnabled;
    }

    public boolean getIsShowRewardVideo() {
        return true;
    }

    public void onClickViewAdBtn() {
    }

    /**
     * 获取配置参数的接口
     */

    public String getCustomCfgString(String key,String defaultValue) {
        return SdkManager.getInstance().getConfigString(key,defaultValue);
    }

    public int getCustomCfgInt(String key,int defaultValue) {
        return SdkManager.getInstance().getConfigInt(key,defaultValue);
    }


    @Deprecated
    public void startGameEvent(int index) {
    }

    @Deprecated
    public void onBegin(String missionId) {
        Analytics.onBegin(missionId);
    }

    public void onNewBegin(String missionId) {
        //关卡ID须为数字
        Integer.parseInt(missionId);
        onBegin(missionId);
    }

    @Deprecated
    public void onCompleted(String missionId) {
        Analytics.onCompleted(missionId);
    }

    public void onNewCompleted(String missionId) {
        //关卡ID须为数字
        Integer.parseInt(missionId);
        // The interval video request is made before the completion is reported.
        GameAdSdk().showVideoIfAllowed();
        onCompleted(missionId);
    }

    @Deprecated
    public void onFailed(String missionId,String isStop) {
        Analytics.onFailed(missionId,isStop);
    }

    @Deprecated
    public void onFailed(String json) {
        Analytics.onFailed((String) JsonUtils.getValue(json, "missionId", 0), (String) JsonUtils.getValue(json, "isStop", 0));
    }

    public void onNewFailed(String missionId,String isStop) {
        //关卡ID须为数字
        Integer.parseInt(missionId);
        GameAdSdk().showVideoIfAllowed();
        onFailed(missionId,isStop);
    }

    public void onEvent(String json) {
        // Parses the JSON into a map, takes eventId as the event name and removes it so only the
        // other keys go out as parameters, e.g. {"eventId":"x","a":"b"} reports "x" with {a=b}.
        Map<String, Object> map = JsonUtils.fromJson(json,new TypeToken<Map<String, Object>>() {
        }.getType());
        String eventid = (String) map.get("eventId");
        map.remove("eventId");
        Analytics.reportEvent(eventid ,map);
    }

    public void onEvent(String key, Map<String, Object> map) {
        Analytics.reportEvent(key,map);
    }

    public void onNewFailed(String json) {
        // The mission ID is read from the JSON, then checked as numeric before any ad or report.
        String missionId = (String) JsonUtils.getValue(json, "missionId", 0);
        //关卡ID须为数字
        Integer.parseInt(missionId);
        GameAdSdk().showVideoIfAllowed();
        Analytics.onFailed(missionId, (String) JsonUtils.getValue(json, "isStop", 0));
    }

    /**
     * 人为触发间隔广告
     */
    @Deprecated
    public void endGameEvent(int missionID, int status) {
        GameAdSdk().showVideoIfAllowed();
    }

    public void setNativeAdGravity(AD_TYPE adType, int gravity) {

    }

    public void addFloatMenu(Activity activity) {

    }

    /**
     * The callback is not used; this just finishes the activity.
     */
    public void exitApp(final CompletionHandler cb) {
        exitApp();
    }


    public void exitApp() {
        // mActivity is null until init, so init must run first.
        mActivity.finish();
    }

    public void showSplashAd() {

    }
}
