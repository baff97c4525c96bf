package app.promo.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.gallefen.jni.CompletionHandler;

import com.calretro.base.SdkCallbackHolder;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Drives timed interstitial and video ads. start must run once before any show method, because the
 * ad objects are created there.
 */
public class AdScheduler extends SdkCallbackHolder {

    private InsertAd insertAd;
    private VideoAd videoAd;
    RewardAd rewardAd;

    private long lastVideoTime = 0L;
    private long startTime = 0L;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Handler subHandler = new Handler(Looper.myLooper());

    private final Timer timer = new Timer();
    private int tickCount = 0;

    private final TimerTask tickTask = new TimerTask() {
        @Override
        public void run() {
            if (!SdkManager.tickProtectEnabled) {
                return;
            }
            if (!SdkManager.getInstance().timedInsertCtrl.rollChance()) {
                return;
            }
            tickCount++;
            int videoEvery = SdkManager.getInstance().timedInsertCtrl.videoEvery;
            // Runs on the Timer's own thread, not the main looper. With videoEvery 3, ticks 3, 6
            // and 9 try a video and the rest show an interstitial; videoEvery 0 always shows
            // interstitials.
            if (videoEvery == 0 || tickCount % videoEvery != 0) {
                showInsertAd();
            } else {
                tryShowVideo();
            }
        }
    };

    public void tryShowVideo() {
        VideoCallbackImpl callback = new VideoCallbackImpl(this);
        // The 60 s gate applies only while tick protection is off, so the timer path never reaches
        // it.
        if (!SdkManager.tickProtectEnabled) {
            // at least 60 s since start and since the last video
            long now = currentTimeSeconds();
            // E.g. started at 1000 s: nothing before 1060; after a video at 1100, the next comes
            // at 1160 or later.
            boolean canShow = (now - startTime >= 60L) && (now - lastVideoTime >= 60L);
            if (!canShow) {
                return;
            }
            lastVideoTime = currentTimeSeconds();
        }
        videoAd.showVideo(callback);
    }

    private long currentTimeSeconds() {
        return System.currentTimeMillis() / 1000L;
    }

    public void start(Activity activity) {
        startTime = currentTimeSeconds();
        insertAd = new InsertAd();
        videoAd = new VideoAd();
        rewardAd = new RewardAd();
        // periodSeconds 30 gives a first tick after 30000 ms, then every 30000 ms. Timer.schedule
        // throws on a period of zero or less, and on a second call with the same task.
        long period = SdkManager.getInstance().timedInsertCtrl.periodSeconds * 1000;
        timer.schedule(tickTask, period, period);
    }

    public void showInsertAd() {
        insertAd.showInsertAd();
    }

    public void showVideoIfAllowed() {
        if (SdkManager.tickProtectEnabled) {
            return;
        }
        tryShowVideo();
    }

    public void showRewardAd(final CompletionHandler<Integer> handler) {
        // This is the shared static field, so a later call replaces the handler an earlier reward
        // ad reports to.
        integerCallback = handler;
        mainHandler.post(new ShowRewardTask(this));
    }
}
