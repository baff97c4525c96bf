/*
 * Calls AdManager as the ad plugin does and reads what reaches the game from the "Unity" log tag,
 * where each message starts with PREFIX. Tests that show ads first start MainActivity through
 * startPlugin. The banner test also clears the scheduler field to see the plugin without one.
 * gameReceives polls until a given message count is reached, and names pulls the "name" out of
 * JSON messages. The last test checks the key=value text form used by other events.
 */
package com.cyretro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.gallefen.jni.GalleFenSdkManager;
import com.gallefen.main.MainActivity;
import com.meta.android.mpg.cm.MetaAdApi;
import com.meta.android.mpg.cm.api.InitCallback;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.LockSupport;
import java.util.stream.Collectors;

/** The ad plugin's Java side as the plugin calls it, after the app started MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    /**
     * Cut from each Unity log line so the rest can be parsed as JSON or as key=value lines.
     */
    private static final String PREFIX = "MaxSdkCallbacks.ForwardEvent: ";

    /** Waits for the plugin's threads to send count messages to the game. */
    private static List<String> gameReceives(int count) throws InterruptedException {
        // Waits up to about 5 s for count messages.
        for (int i = 0; i < 100 && ShadowLog.getLogsForTag("Unity").size() < count; i++) {
            Thread.sleep(50);
        }
        // The extra 100 ms lets any surplus message arrive, so a list longer than expected fails
        // the size checks.
        Thread.sleep(100);
        // Returns every Unity message logged in this test, not just new ones, so the counts 5 and
        // 8 below include earlier events.
        return ShadowLog.getLogsForTag("Unity").stream().map(log -> log.msg.substring(PREFIX.length()))
                .collect(Collectors.toList());
    }

    private static List<String> names(List<String> events) throws Exception {
        List<String> names = new ArrayList<>();
        for (String event : events) {
            names.add(new JSONObject(event).getString("name"));
        }
        return names;
    }

    private static AdManager startPlugin() {
        // setupActivity takes MainActivity through create, start and resume, as a launch would.
        Robolectric.setupActivity(MainActivity.class);
        return new AdManager();
    }

    @Test
    public void bothInitsSendTheInitializedEvent() throws Exception {
        AdManager plugin = new AdManager();
        List<String> calls = new ArrayList<>();
        // The listener runs before the event is sent.
        plugin.initializeSdkWithCompletionHandler("", config -> calls.add(config.getConsentDialogState() + " "
                + config.getCountryCode() + " " + ShadowLog.getLogsForTag("Unity").size()));
        // The trailing 0 is the Unity message count at the moment the listener ran.
        assertEquals(List.of("APPLIES zh_CN 0"), calls);
        AdManager.BackgroundCallback background = message -> calls.add(message);
        // The five-argument init stores the callback statically and sends its own Initialized
        // event. The callback receives nothing, since calls keeps one entry.
        plugin.initializeSdkWithCompletionHandler("", "", "", background, null);
        assertSame(background, AdManager.backgroundCallback);
        for (String event : gameReceives(2)) {
            JSONObject json = new JSONObject(event);
            assertEquals("OnSdkInitializedEvent", json.getString("name"));
            // In the event, the consent state appears as "1" rather than APPLIES, and the success
            // flag as the string "true".
            assertEquals("1", json.getString("consentDialogState"));
            assertEquals("zh_CN", json.getString("countryCode"));
            assertEquals("true", json.getString("isSuccessfullyInitialized"));
        }
        assertEquals(1, calls.size());
    }

    @Test
    public void rewardedAdIsRewardedOnlyWhenTheVideoReportsZero() throws Exception {
        AdManager plugin = startPlugin();
        // Ready reports true even before any load.
        assertTrue(plugin.isRewardedAdReady("unit"));
        plugin.loadRewardedAd("unit");
        assertEquals(List.of("OnRewardedAdLoadedEvent"), names(gameReceives(1)));

        // The game is slow to take the Displayed event; the later events still wait for it.
        ShadowLog.stream = new PrintStream(OutputStream.nullOutputStream()) {
            @Override
            public void println(String line) {
                if (line.contains("OnRewardedAdDisplayedEvent")) {
                    LockSupport.parkNanos(300_000_000L);
                }
            }
        };
        try {
            plugin.showRewardedAd("unit", "coins");
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            // Reset to null so later log lines are no longer printed through the slow stream.
            ShadowLog.stream = null;
        }
        List<String> events = gameReceives(5);
        // Displayed, reward, Hidden, then a fresh Loaded follow the earlier Loaded, in that order,
        // despite the delay on Displayed.
        assertEquals(List.of("OnRewardedAdLoadedEvent", "OnRewardedAdDisplayedEvent",
                "OnRewardedAdReceivedRewardEvent", "OnRewardedAdHiddenEvent", "OnRewardedAdLoadedEvent"), names(events));
        JSONObject reward = new JSONObject(events.stream().filter(e -> e.contains("ReceivedReward")).findFirst().get());
        // The reward carries amount "0" and the unit id passed to showRewardedAd.
        assertEquals("0", reward.getString("rewardAmount"));
        assertEquals("unit", reward.getString("adUnitId"));

        // After MetaAdApi is initialised, the same show sends three more events, and none of them
        // is a reward.
        MetaAdApi.get().init(RuntimeEnvironment.getApplication(), "", new InitCallback() {
            @Override
            public void onInitSuccess() {
            }

            @Override
            public void onInitFailed(int code, String msg) {
            }
        });
        plugin.showRewardedAd("unit", "coins");
        shadowOf(Looper.getMainLooper()).idle();
        events = gameReceives(8);
        assertEquals(8, events.size());
        assertFalse(names(events.subList(5, 8)).contains("OnRewardedAdReceivedRewardEvent"));
    }

    @Test
    public void interstitialShowsTheInsertAd() throws Exception {
        AdManager plugin = startPlugin();
        assertTrue(plugin.isInterstitialReady("inter"));
        plugin.loadInterstitial("inter");
        plugin.showInterstitial("inter", "end");
        // Index 1 is the interstitial show, logged with 1003; index 0 holds an earlier entry.
        assertEquals("showInterstitialAd: 1003", ShadowLog.getLogsForTag("MetaAdApi").get(1).msg);
        assertEquals(List.of("OnInterstitialLoadedEvent", "OnInterstitialDisplayedEvent", "OnInterstitialHiddenEvent"),
                names(gameReceives(3)));
    }

    @Test
    public void bannerShowsOnlyWhenItsPositionCan() throws Exception {
        // Setting galleFenAdSdk to null by reflection leaves the plugin with no scheduler.
        // showBanner then shows nothing, and isInterstitialReady answers false.
        Field scheduler = GalleFenSdkManager.class.getDeclaredField("galleFenAdSdk");
        scheduler.setAccessible(true);
        scheduler.set(GalleFenSdkManager.getInstance(), null);
        AdManager plugin = new AdManager();
        plugin.showBanner("banner");
        assertFalse(plugin.isInterstitialReady("inter"));
        assertTrue(ShadowLog.getLogs().stream().noneMatch(log -> log.msg.contains("showBannerAd--")));

        // With MainActivity started, the banner is shown and the log ends in "showBannerAd--101".
        startPlugin().showBanner("banner");
        assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.endsWith("showBannerAd--101")));
        plugin.hideBanner("banner");
        // hideBanner logs under MLog; this is that tag's second entry.
        assertEquals("hideBanner banner", ShadowLog.getLogsForTag("MLog").get(1).msg);
    }

    @Test
    public void argumentEventsAreKeyValueLines() throws Exception {
        AdManager plugin = new AdManager();
        plugin.onVariablesUpdate(null);
        // Even with null, the event is sent, as key=value lines each ending in a newline rather
        // than as JSON.
        assertEquals(List.of("name=OnVariablesUpdatedEvent\n"), gameReceives(1));

        // Calling onReward directly with false sends three events after the update event. They are
        // compared as sets of lines so the key order does not matter.
        new AdManager.RewardCall(plugin, "unit").onReward(false, "any");
        List<Set<String>> events = gameReceives(4).subList(1, 4).stream().map(e -> Set.of(e.split("\n")))
                .collect(Collectors.toList());
        assertEquals(List.of(Set.of("name=OnRewardedAdDisplayedEvent", "adUnitId=unit"),
                Set.of("name=OnRewardedAdReceivedRewardEvent", "adUnitId=unit", "rewardLabel=OK", "rewardAmount=0"),
                Set.of("name=OnRewardedAdHiddenEvent", "adUnitId=unit")), events);

        Map<String, String> dict = new LinkedHashMap<>();
        dict.put("a", "1");
        dict.put("b", "2");
        // Each entry becomes key=value plus a newline, in the map's iteration order.
        assertEquals("a=1\nb=2\n", AdManager.propsStrFromDictionary(dict));
    }
}
