/*
 * Keeps the app's ad configuration in a singleton plus static state, and starts the network calls.
 * init fills the shared user data and the app version, then issues three requests with callbacks:
 * a JSON login POST for LoginCallback, a version-config GET for ConfigCallback and a
 * self-defined-config GET for AdCtrlCallback. None of them waits on another's reply.
 * AdCtrlCallback fills configMap and then calls loadAdControls, which rebuilds each control in
 * place from its key. Until that reply arrives, every control keeps its constructor defaults.
 */
package app.promo.ads;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.gallefen.data.ConfigHeader;
import com.gallefen.data.LoginBody;
import com.gallefen.data.LoginHeader;
import com.gallefen.data.UrlData;
import com.gallefen.data.UserData;
import com.calretro.config.SdkConfig;

import app.config.Duo;
import app.config.IntList;
import app.config.Levels;
import app.config.Options;
import app.config.Point;
import app.config.Scores;
import app.config.Settings2;
import app.config.Size;
import app.config.Span;
import app.config.Triad;
import app.log.Logger;
import app.net.HttpClient;
import app.util.DeviceUtils;
import app.util.JsonUtils;
import app.util.Strings;
import app.util.UrlUtil;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class SdkManager {
    /**
     * Holder idiom: the instance is created on the first getInstance call, and JVM class
     * initialization makes that happen once across threads.
     */
    static class InstanceHolder {
        static final SdkManager instance = new SdkManager();
    }

    private String brand;
    private String model;
    private static String deviceId;
    private static String loginUrl;
    private static String versionCfgUrl;
    private static String selfDefCfgUrl;
    /**
     * Package-visible so LoginCallback can write login results into it; init writes brand and
     * model.
     */
    static UserData userData;
    private static LoginHeader loginHeader;
    private static ConfigHeader configHeader;
    /**
     * Comma-separated list from the nativeIdList key; it stays empty until config arrives or if
     * the key is absent.
     */
    public static String nativeIdList;
    public static int randNativeIdFlag;
    /**
     * Starts false, and ConfigCallback is the only shown code that sets it, to true. AdScheduler
     * reads it: timed ticks run only while it is true, and the 60 s video throttle applies only
     * while it is false.
     */
    public static boolean tickProtectEnabled;
    public Triad startGameCtrl;
    public Triad finishRuleOneCtrl;
    public Triad finishRuleTwoCtrl;
    public Levels insertCtrl;
    public Options timedInsertCtrl;
    public Scores bannerCtrl;
    public Scores insertShowCtrl;
    public Duo splashCtrl;
    public Settings2 nativeCtrl;
    public Point exitCtrl;
    public IntList shakeCtrl;
    public Span finishSplashCtrl;
    public Size splashShakeCtrl;
    /**
     * Raw config values by key name, filled by AdCtrlCallback and read through getConfigString and
     * getConfigInt.
     */
    Map<String, Object> configMap;

    static {
        // The hosts can be pointed elsewhere with the system properties gallefen.loginHost and
        // gallefen.configHost.
        loginUrl = System.getProperty("gallefen.loginHost", "https://login.example") + "/game/login";
        // Both config URLs share one host and end in '?', so the query built from configHeader can
        // be appended as is.
        String configHost = System.getProperty("gallefen.configHost", "https://center.example");
        versionCfgUrl = configHost + "/gamecenter/cfg/version?";
        selfDefCfgUrl = configHost + "/gamecenter/cfg/selfdef?";
        userData = new UserData();
        // Both headers are built once at class load from SdkConfig; init later sets
        // configHeader.version.
        loginHeader = new LoginHeader(SdkConfig.GALLEFEN_APP_ID, SdkConfig.GALLEFEN_PLAT_ID, SdkConfig.GALLEFEN_SECRET);
        configHeader = new ConfigHeader(SdkConfig.GALLEFEN_APP_ID, SdkConfig.GALLEFEN_PLAT_ID);
        nativeIdList = "";
        randNativeIdFlag = 0;
        tickProtectEnabled = false;
    }

    /**
     * Brand and model are read once here. Every control starts with its type's defaults, except
     * finishRuleTwoCtrl, which starts from the values 2, 1 and 100.
     */
    public SdkManager() {
        this.brand = Strings.getBrand();
        this.model = Strings.getModel();
        startGameCtrl = new Triad();
        finishRuleOneCtrl = new Triad();
        finishRuleTwoCtrl = new Triad(2, 1, 100);
        insertCtrl = new Levels();
        timedInsertCtrl = new Options();
        bannerCtrl = new Scores();
        insertShowCtrl = new Scores();
        splashCtrl = new Duo();
        nativeCtrl = new Settings2();
        exitCtrl = new Point();
        shakeCtrl = new IntList();
        finishSplashCtrl = new Span();
        splashShakeCtrl = new Size();
        configMap = new HashMap<>();
    }

    /**
     * All parsing shares one outer try, so an exception in any control is logged and skips every
     * control after it. A missing key hands the control's own toString back to parse.
     */
    static void loadAdControls(SdkManager manager) {
        try {
            String value;
            value = manager.getConfigString("nativeAdCtrl", manager.nativeCtrl.toString());
            manager.nativeCtrl.parse(value);
            value = manager.getConfigString("insertAdCtrl", manager.insertCtrl.toString());
            manager.insertCtrl.parse(value);
            value = manager.getConfigString("startGameCtrl", manager.startGameCtrl.toString());
            manager.startGameCtrl.parse(value);
            value = manager.getConfigString("finishGameCtrlRuleOne", manager.finishRuleOneCtrl.toString());
            manager.finishRuleOneCtrl.parse(value);
            value = manager.getConfigString("finishGameCtrlRuleTwo", manager.finishRuleTwoCtrl.toString());
            manager.finishRuleTwoCtrl.parse(value);
            value = manager.getConfigString("splashAdCtrl", manager.splashCtrl.toString());
            manager.splashCtrl.parse(value);
            value = manager.getConfigString("bannerShowCtrl", manager.bannerCtrl.toString());
            manager.bannerCtrl.parse(value);
            value = manager.getConfigString("insertShowCtrl", manager.insertShowCtrl.toString());
            manager.insertShowCtrl.parse(value);
            // AdScheduler reads periodSeconds from timedInsertCtrl only in start, so a reload
            // after start changes the chance and videoEvery of later ticks but not the timer
            // period.
            value = manager.getConfigString("timedShowInsertCtrl", manager.timedInsertCtrl.toString());
            manager.timedInsertCtrl.parse(value);
            value = manager.getConfigString("exitGameAdCtrl", manager.exitCtrl.toString());
            // The exit and finish-splash controls are parsed here by hand rather than through a
            // parse method.
            Point exitCtrl = manager.exitCtrl;
            // format: "x|y"
            if (value != null && value.split("\\|").length != 0) {
                // "3|5" sets x 3 and y 5. "3" sets x 3, then parts[1] throws; the error is caught
                // here, y keeps its old value and the later controls still load. "|" splits to an
                // empty array and is skipped.
                try {
                    String[] parts = value.split("\\|");
                    exitCtrl.x = Integer.parseInt(parts[0]);
                    exitCtrl.y = Integer.parseInt(parts[1]);
                } catch (Exception e) {
                    Logger.error(e.toString());
                }
            }
            value = manager.getConfigString("finishGameSplashAdCtrl", manager.finishSplashCtrl.toString());
            Span finishSplashCtrl = manager.finishSplashCtrl;
            // Same pattern as the exit control: "7" sets start to 7, then the missing second part
            // throws into the inner catch and end keeps its old value.
            if (value != null && value.split("\\|").length != 0) {
                try {
                    String[] parts = value.split("\\|");
                    finishSplashCtrl.start = Integer.parseInt(parts[0]);
                    finishSplashCtrl.end = Integer.parseInt(parts[1]);
                } catch (Exception e) {
                    Logger.error(e.toString());
                }
            }
            value = manager.getConfigString("shakeAdCtrl", manager.shakeCtrl.toString());
            manager.shakeCtrl.parse(value);
            value = manager.getConfigString("splashAdShakeCtrl", manager.splashShakeCtrl.toString());
            manager.splashShakeCtrl.parse(value);
            // The fallback is "", so a missing key clears nativeIdList but leaves
            // SdkConfig.NATIVE_AD_ID as it was.
            nativeIdList = manager.getConfigString("nativeIdList", "");
            Logger.debug("nativeIdList-" + nativeIdList);
            // "a,b" gives two ids. ",," splits to an empty array because trailing empty strings
            // are dropped, so it is skipped.
            if (nativeIdList != null && !nativeIdList.equals("") && nativeIdList.split(",").length != 0) {
                SdkConfig.NATIVE_AD_ID = nativeIdList.split(",");
                Logger.debug("SdkConfig.NATIVE_AD_ID-" + Arrays.toString(SdkConfig.NATIVE_AD_ID));
            }
            // Must hold an int, as text or a number; anything else throws into the outer catch and
            // skips the debug log.
            randNativeIdFlag = manager.getConfigInt("isRandGetNativeId", randNativeIdFlag);
            Logger.debug("isRandGetNativeId-" + randNativeIdFlag);
        } catch (Exception e) {
            Logger.error(e.toString());
        }
    }

    public void init(Context context) {
        // Brand and model are stored wrapped in single quotes, so a brand X becomes 'X'.
        userData.brand = "'" + brand + "'";
        userData.model = "'" + model + "'";

        try {
            PackageManager pm = context.getPackageManager();
            String pkg = context.getPackageName();
            PackageInfo info = pm.getPackageInfo(pkg, PackageManager.GET_CONFIGURATIONS);
            // Only versionName is used; an unknown package name sets the version to "".
            configHeader.version = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            configHeader.version = "";
        }

        deviceId = DeviceUtils.getDeviceId(context);
        UrlData data = new UrlData();
        data.header = loginHeader;
        data.body = new LoginBody("aqman_login", deviceId, brand, model);
        Logger.debug("backend login:" + JsonUtils.toJson(data.body));
        // Every backslash in the serialized JSON is removed before posting, so an escaped \/ is
        // sent as /.
        String json = JsonUtils.toJson(data).replace("\\", "");
        HttpClient.getInstance().postJson(loginUrl, json, new LoginCallback(this), null);
        String versionUrl = versionCfgUrl;
        try {
            // If building the query throws, the bare URL ending in '?' is requested instead.
            versionUrl = versionCfgUrl + UrlUtil.buildQuery(configHeader);
        } catch (Exception e) {
            e.printStackTrace();
        }

        HttpClient.getInstance().get(versionUrl, new ConfigCallback(this), null);
        String selfDefUrl = selfDefCfgUrl;
        try {
            selfDefUrl = selfDefCfgUrl + UrlUtil.buildQuery(configHeader);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // This reply is the one that fills configMap and triggers loadAdControls.
        HttpClient.getInstance().get(selfDefUrl, new AdCtrlCallback(this), null);
    }

    public static SdkManager getInstance() {
        return InstanceHolder.instance;
    }

    public String getConfigString(String key, String fallback) {
        // An absent key and a stored Java null both give the fallback. A JSON null arrives from
        // org.json as JSONObject.NULL and so yields the text "null". A stored Integer 5 returns
        // "5".
        if (this.configMap.get(key) != null) {
            return String.valueOf(this.configMap.get(key));
        }
        return fallback;
    }

    /**
     * The stored value may be text or a JSON number; non-numeric text throws
     * NumberFormatException.
     */
    public int getConfigInt(String key, int fallback) {
        if (this.configMap.get(key) != null) {
            // A stored "3" or 3 gives 3; a stored 3.0 becomes the text "3.0" and throws.
            return Integer.parseInt(String.valueOf(this.configMap.get(key)));
        }
        return fallback;
    }
}
