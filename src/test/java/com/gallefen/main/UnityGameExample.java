/*
 * Runs the Unity game's calls against a local HTTP game server. The test then prints what the game
 * would see: the switch, custom config values and ad callback codes. @BeforeClass loads the
 * server's data file and points the gallefen.loginHost and gallefen.configHost system properties
 * at it, and @AfterClass stops it. playGame waits for the login and config answers before it sets
 * up MainActivity. It then drives the level, event and ad calls of UnityApi and of the AdManager
 * plugin. Output goes to standard output, together with ShadowLog's stream.
 */
package com.gallefen.main;

import android.os.Looper;

import com.cyretro.AdManager;
import com.gallefen.jni.CompletionHandler;
import com.gallefen.jni.UnityApi;
import com.gallefen.server.GameServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's example, not a test: the Unity game's part. The stand-in game server starts first,
 * Robolectric then starts HeyApplication from the manifest, and MainActivity once the backend has
 * answered. Run it with: mvn -B test -Dtest=UnityGameExample
 */
@RunWith(RobolectricTestRunner.class)
public class UnityGameExample {
    private static GameServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Sends Robolectric's logcat to standard output so the example's log lines print beside
        // the game lines.
        ShadowLog.stream = System.out;
        // The data file can be chosen with the gallefen.serverData system property; otherwise the
        // bundled properties file is used.
        server = new GameServer(Paths.get(System.getProperty("gallefen.serverData",
                "stubs/com/gallefen/server/game-server.properties")));
        System.setProperty("gallefen.loginHost", server.url());
        System.setProperty("gallefen.configHost", server.url());
    }

    @AfterClass
    public static void stopServer() {
        // stop(0) closes the server at once, without waiting for open exchanges.
        server.stop();
    }

    @Test
    public void playGame() throws Exception {
        // HeyApplication has sent login and config requests; let their answers reach the app.
        for (int i = 0; i < 100 && !backendAnswered(); i++) {
            Thread.sleep(50);
            // Idling runs the tasks queued on the main looper, so responses that were posted there
            // reach the app.
            shadowOf(Looper.getMainLooper()).idle();
        }
        Robolectric.buildActivity(MainActivity.class).setup();
        System.out.println("game: switch on = " + UnityApi.getIsOpen());
        // 10 is the value returned when the config has no iconDelayShow key.
        System.out.println("game: iconDelayShow = " + UnityApi.getCustomCfgInt("iconDelayShow", 10));
        System.out.println("game: nativeIdList = " + UnityApi.getCustomCfgString("nativeIdList", ""));

        UnityApi.onBegin("1");
        UnityApi.onCompleted("1");
        UnityApi.onBegin("2");
        UnityApi.onFailed("2", "false");
        Map<String, Object> params = new HashMap<>();
        params.put("item", "sword");
        UnityApi.onEvent("shop", params);
        UnityApi.showVideoAd(1, new CompletionHandler<Integer>() {
            @Override
            public void complete(Integer retCode) {
                System.out.println("game: reward video code = " + retCode);
            }

            @Override
            public void setProgressData(Integer value) {
            }

            @Override
            public void complete() {
            }
        });
        // Runs the tasks queued on the main looper so the reward video callback can print its code
        // before the next ad is shown.
        shadowOf(Looper.getMainLooper()).idle();
        UnityApi.showInsertAd(1);

        AdManager plugin = new AdManager();
        plugin.initializeSdkWithCompletionHandler("", config ->
                System.out.println("game: ad plugin ready, country " + config.getCountryCode()));
        plugin.loadRewardedAd("reward-unit");
        System.out.println("game: rewarded ready = " + plugin.isRewardedAdReady("reward-unit"));
        plugin.showRewardedAd("reward-unit", "coins");
        shadowOf(Looper.getMainLooper()).idle();
        plugin.loadInterstitial("inter-unit");
        System.out.println("game: interstitial ready = " + plugin.isInterstitialReady("inter-unit"));
        plugin.showInterstitial("inter-unit", "level-end");
        // The plugin sends its events to the game from its own threads.
        Thread.sleep(500);
    }

    private static boolean backendAnswered() {
        // Both the config and the login must have answered: the config is taken as loaded once
        // iconDelayShow has a value (the default here is null), and the login once any log line
        // contains login-onResponse.
        return UnityApi.getCustomCfgString("iconDelayShow", null) != null
                && ShadowLog.getLogs().stream().anyMatch(log -> log.msg.contains("login-onResponse"));
    }
}
