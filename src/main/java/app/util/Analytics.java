package app.util;

import android.content.Context;

import com.calretro.config.SdkConfig;
import com.tendcloud.tenddata.TalkingDataSDK;

import app.log.Logger;

import java.util.HashMap;
import java.util.Map;

/**
 * The type Analytics.
 */
public class Analytics {
    private static Context appContext;

    /**
     * Init.
     *
     * @param context the context
     */
    public static void init(Context context) {
        // Must run before the other methods, which all pass this context to the SDK.
        appContext = context;
        TalkingDataSDK.init(appContext, SdkConfig.TD_APP_ID, SdkConfig.CHANNEL_NAME, "");
        TalkingDataSDK.setReportUncaughtExceptions(true);
    }

    /**
     * On completed.
     *
     * @param missionId the mission id
     */
    public static void onCompleted(String missionId) {
        Logger.error("onCompleted:missionId=" + missionId);
        TalkingDataSDK.onPageEnd(appContext, missionId);
        HashMap<String, Object> param = new HashMap<>();
        // Completion and failure are reported under the same event name that onBegin sends, told
        // apart by the parameter key.
        param.put("关卡完成", missionId);
        reportEvent("第" + missionId + "关", param);
    }

    /**
     * On event.
     *
     * @param eventId the event id
     */
    public static void onEvent(String eventId) {
        Logger.error("onEvent:eventId=" + eventId);
        TalkingDataSDK.onEvent(appContext, eventId, 0, null);
    }

    /**
     * 开始关卡统计.
     *
     * @param missionId 关卡id
     */
    public static void onBegin(String missionId) {
        Logger.error("onBegin:missionId=" + missionId);
        TalkingDataSDK.onPageBegin(appContext, missionId);
        onEvent("第" + missionId + "关");
    }

    /**
     * 关卡失败或退出游戏
     *
     * @param missionId 关卡id
     * @param isExited  true:退出;false:失败
     */
    public static void onFailed(String missionId, String isExited) {
        Logger.error("onFailed:missionId=" + missionId + ";cause=" + isExited);
        TalkingDataSDK.onPageEnd(appContext, missionId);
        HashMap<String, Object> param = new HashMap<>();
        // Only the exact string "true" counts as an exit; anything else is reported as a failure,
        // and null throws.
        param.put("关卡失败", isExited.equals("true") ? "玩家退出" : "游戏失败");
        reportEvent("第" + missionId + "关", param);
    }

    /**
     * On event.
     *
     * @param eventId   the event id
     * @param eventData the event data
     */
    public static void reportEvent(String eventId, Map<String, Object> eventData) {
        // eventData must not be null, because its toString is logged first.
        Logger.error("onEvent:eventId=" + eventId + ";eventData=" + eventData.toString());
        TalkingDataSDK.onEvent(appContext, eventId, 0, eventData);
    }

}
