/*
 * Calls UnityApi's static entry points as the game does. startGame first sets the tick-protect
 * switch and then builds MainActivity. Results are read from logs: ad shows under MetaAdApi,
 * analytics under TalkingDataSDK, and reward codes through the recorder handler. Reflection
 * reaches AdScheduler's start time and tick task. The main looper's clock is moved forward to
 * reach delayed UI. switchOff puts the static switch back after each test.
 */
package com.gallefen.jni;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;

import app.promo.ads.AdScheduler;
import app.promo.ads.SdkManager;

import com.agent.meta.lib.R;
import com.gallefen.main.MainActivity;
import com.meta.android.mpg.cm.MetaAdApi;
import com.meta.android.mpg.cm.api.InitCallback;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

/** The game's calls through UnityApi, with MainActivity started as the app starts it. */
@RunWith(RobolectricTestRunner.class)
public class UnityApiTest {

    private static MainActivity startGame(boolean switchOn) {
        // Set before the activity is built, so start-up sees the chosen value.
        SdkManager.tickProtectEnabled = switchOn;
        // setup() takes the activity through create, start, resume and visible.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).collect(Collectors.toList());
    }

    private static void idle() {
        // Runs only the tasks already due, without moving the looper's clock forward.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void switchOff() {
        SdkManager.tickProtectEnabled = false;
    }

    /**
     * Only complete(Integer) records anything; the progress call and the no-argument complete are
     * ignored.
     */
    private static CompletionHandler<Integer> recorder(List<Integer> codes) {
        return new CompletionHandler<Integer>() {
            @Override
            public void complete(Integer retCode) {
                codes.add(retCode);
            }

            @Override
            public void setProgressData(Integer value) {
            }

            @Override
            public void complete() {
            }
        };
    }

    @Test
    public void rewardVideoAnswersZeroWhenWatchedAndOneWhenNotShown() {
        startGame(false);
        List<Integer> codes = new ArrayList<>();
        UnityApi.showVideoAd(5, recorder(codes));
        idle();
        // A watched video answers 0, and the ad log's second entry shows it went out with 1001.
        assertEquals(Collections.singletonList(0), codes);
        assertEquals(Collections.singletonList("showVideoAd: 1001"), logs("MetaAdApi").subList(1, 2));

        // After MetaAdApi.init, the same showVideoAd answers 1 instead of 0.
        MetaAdApi.get().init(RuntimeEnvironment.getApplication(), "", new InitCallback() {
            @Override
            public void onInitSuccess() {
            }

            @Override
            public void onInitFailed(int code, String msg) {
            }
        });
        UnityApi.showVideoAd(5, recorder(codes));
        idle();
        assertEquals(List.of(0, 1), codes);
    }

    @Test
    public void insertAndSplashAdsShowTheInterstitial() {
        startGame(false);
        UnityApi.showInsertAd(7);
        UnityApi.showSplashAd();
        // Insert and splash calls both log the interstitial show with the same 1003.
        assertEquals(List.of("showInterstitialAd: 1003", "showInterstitialAd: 1003"), logs("MetaAdApi").subList(1, 3));
    }

    @Test
    public void insertVideoWaitsSixtySecondsWhileSwitchIsOff() throws Exception {
        startGame(false);
        UnityApi.showInsertVideoAd();
        // Right after start, nothing is shown, and the ad log keeps its single earlier entry.
        assertEquals(1, logs("MetaAdApi").size());

        // Started 61 s ago: the first video shows, the next one waits 60 s after it.
        Field startTime = AdScheduler.class.getDeclaredField("startTime");
        startTime.setAccessible(true);
        // startTime is in seconds; setting it 61 s back gets past the 60 s wait before the first
        // video.
        startTime.setLong(GalleFenSdkManager.getInstance().GameAdSdk(), System.currentTimeMillis() / 1000 - 61);
        UnityApi.showInsertVideoAd();
        UnityApi.showInsertVideoAd();
        // Only the first of the two calls shows a video (1002); the second falls within 60 s of it
        // and is skipped.
        assertEquals(List.of("showVideoAd: 1002"), logs("MetaAdApi").subList(1, logs("MetaAdApi").size()));

        SdkManager.tickProtectEnabled = true;
        UnityApi.showInsertVideoAd();
        // With the switch on, the call shows at once despite the 60 s gap, and the log grows to 3.
        assertEquals(3, logs("MetaAdApi").size());
    }

    @Test
    public void timerTicksShowInsertsAndEveryDthTickAVideo() throws Exception {
        // As the six ticks below show, the third value, 3, turns every third tick into a video
        // instead of an interstitial.
        SdkManager.getInstance().timedInsertCtrl.parse("100|30|3|0");
        startGame(true);
        Field tickTask = AdScheduler.class.getDeclaredField("tickTask");
        tickTask.setAccessible(true);
        // The scheduler's own tick Runnable is run by hand, so no clock time has to pass.
        Runnable tick = (Runnable) tickTask.get(GalleFenSdkManager.getInstance().GameAdSdk());
        for (int i = 0; i < 6; i++) {
            tick.run();
        }
        assertEquals(List.of("showInterstitialAd: 1003", "showInterstitialAd: 1003", "showVideoAd: 1002",
                "showInterstitialAd: 1003", "showInterstitialAd: 1003", "showVideoAd: 1002"),
                logs("MetaAdApi").subList(1, 7));

        SdkManager.tickProtectEnabled = false;
        tick.run();
        // With the switch off, a tick shows nothing, and the log stays at 7 entries.
        assertEquals(7, logs("MetaAdApi").size());
    }

    @Test
    public void levelsReachAnalyticsAndNeedNumericIds() {
        startGame(false);
        int before = logs("TalkingDataSDK").size();
        UnityApi.onBegin("3");
        UnityApi.onCompleted("3");
        UnityApi.onFailed("4", "true");
        // The second argument picks the failure parameter: "true" gives one value, and anything
        // else, such as "no", gives the other.
        UnityApi.onFailed("5", "no");
        List<String> reported = logs("TalkingDataSDK");
        // Each level id becomes a page name and an event named with the level number. Completion
        // and failure both end the page before their event.
        assertEquals(List.of("onPageBegin: 3", "onEvent: 第3关 value=0.0 params=null",
                "onPageEnd: 3", "onEvent: 第3关 value=0.0 params={关卡完成=3}",
                "onPageEnd: 4", "onEvent: 第4关 value=0.0 params={关卡失败=玩家退出}",
                "onPageEnd: 5", "onEvent: 第5关 value=0.0 params={关卡失败=游戏失败}"),
                reported.subList(before, reported.size()));

        SdkManager.tickProtectEnabled = false;
        int ads = logs("MetaAdApi").size();
        // A non-numeric id throws before anything is reported or any ad is shown, as the unchanged
        // log sizes confirm.
        assertThrows(NumberFormatException.class, () -> UnityApi.onBegin("x"));
        assertThrows(NumberFormatException.class, () -> UnityApi.onCompleted("x"));
        assertThrows(NumberFormatException.class, () -> UnityApi.onFailed("x", "true"));
        assertEquals(reported.size(), logs("TalkingDataSDK").size());
        assertEquals(ads, logs("MetaAdApi").size());
    }

    @Test
    public void eventsReachAnalytics() {
        startGame(false);
        int before = logs("TalkingDataSDK").size();
        UnityApi.onEvent("shop", Collections.singletonMap("item", "sword"));
        // The JSON form takes eventId as the event name and the remaining keys as params.
        GalleFenSdkManager.getInstance().onEvent("{\"eventId\":\"buy\",\"item\":\"gem\"}");
        // missionId and isStop are read from JSON, and the result matches onFailed("6", "true").
        GalleFenSdkManager.getInstance().onNewFailed("{\"missionId\":\"6\",\"isStop\":\"true\"}");
        List<String> reported = logs("TalkingDataSDK");
        assertEquals(List.of("onEvent: shop value=0.0 params={item=sword}",
                "onEvent: buy value=0.0 params={item=gem}",
                "onPageEnd: 6", "onEvent: 第6关 value=0.0 params={关卡失败=玩家退出}"),
                reported.subList(before, reported.size()));
    }

    @Test
    public void virtualButtonsShowAndComeBackWithTheOtherIcon() {
        MainActivity activity = startGame(true);
        // Just before 8 s the buttons do not exist yet; 100 ms later both are visible.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(7900));
        assertNull(activity.findViewById(R.id.btn_icon_1));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ImageButton button = activity.findViewById(R.id.btn_icon_1);
        assertEquals(View.VISIBLE, button.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_icon_2).getVisibility());

        // A click hides the button, reports the click to analytics and shows a video with 1001.
        button.performClick();
        idle();
        assertEquals(View.GONE, button.getVisibility());
        assertEquals("onEvent: 虚拟按钮统计 value=0.0 params={btn-1=click}",
                logs("TalkingDataSDK").get(logs("TalkingDataSDK").size() - 1));
        assertEquals("showVideoAd: 1001", logs("MetaAdApi").get(1));

        // After the iconDelayShow delay (default 10) the button is visible again, now drawn with
        // img_btn_1_2.
        int delay = UnityApi.getCustomCfgInt("iconDelayShow", 10);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(delay));
        assertEquals(View.VISIBLE, button.getVisibility());
        assertEquals(R.drawable.img_btn_1_2, shadowOf(button.getBackground()).getCreatedFromResId());
    }

    @Test
    public void noVirtualButtonsWhileSwitchIsOff() {
        MainActivity activity = startGame(false);
        // With the switch off, even 9 s, past the 8 s above, brings no buttons.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        assertNull(activity.findViewById(R.id.btn_icon_1));
        assertNull(activity.findViewById(R.id.btn_icon_2));
    }
}
