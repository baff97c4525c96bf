/*
 * Plays a non-rewarded video through the ad SDK, with the insert video ad id parsed to an int on
 * each call. The VideoCallback passed in is only stored in pendingCallback, and no SDK event calls
 * it; the events other than close and show failure only log. AdScheduler.tryShowVideo is the
 * caller, after applying its 60 s throttle while tickProtectEnabled is false.
 */
package app.promo.ads;

import com.meta.android.mpg.cm.MetaAdApi;
import com.meta.android.mpg.cm.api.IAdCallback;
import com.calretro.config.SdkConfig;

import app.log.Logger;

public class VideoAd {
    /**
     * Holds the latest callback; a new showVideo replaces it even if the earlier show has not
     * ended.
     */
    private VideoCallback pendingCallback;

    public void showVideo(VideoCallback callback) {
        this.pendingCallback = callback;
        MetaAdApi.get().showVideoAd(Integer.parseInt(SdkConfig.INSERT_VIDEO_AD_ID), new IAdCallback.IVideoIAdCallback() {
            @Override
            public void onAdClick() {
                Logger.debug("videoAd onAdClick");
            }

            @Override
            public void onAdClickSkip() {
                Logger.debug("videoAd onAdClickSkip");
            }

            @Override
            public void onAdClose() {
                Logger.debug("videoAd onAdClose");
                // Close and show failure clear the pending callback, show keeps it.
                pendingCallback = null;
            }

            @Override
            public void onAdReward() {
                Logger.debug("videoAd onAdReward");
            }

            @Override
            public void onAdShow() {
                Logger.debug("videoAd onAdShow");
            }

            @Override
            public void onAdShowFailed(int code, String msg) {
                Logger.debug("videoAd onAdShowFailed:errCode-" + code + ",errMsg=" + msg);
                pendingCallback = null;
            }

            @Override
            public void onAdClose(Boolean success) {
                Logger.debug("onAdClose");
            }
        });
    }

    /**
     * Has no methods and is implemented by VideoCallbackImpl.
     */
    public interface VideoCallback {
    }
}
