/*
 * Plays a rewarded video through the ad SDK and reports the outcome through the static
 * SdkCallbackHolder.integerCallback, not through the RewardCallback it is given. It reports 0 when
 * the reward fires and 1 on close or show failure while a show is still pending. A full watch
 * therefore sends 0 at reward and nothing at close, because reward clears the pending marker
 * first. Closing before the reward sends 1.
 */
package app.promo.ads;

import com.gallefen.jni.CompletionHandler;
import com.meta.android.mpg.cm.MetaAdApi;
import com.meta.android.mpg.cm.api.IAdCallback;
import com.calretro.base.SdkCallbackHolder;
import com.calretro.config.SdkConfig;

import app.log.Logger;

public class RewardAd {
    /**
     * Non-null from showRewardVideo until reward or show failure clears it; close leaves it set. A
     * second call replaces it.
     */
    private RewardCallback pendingCallback;

    public void showRewardVideo(RewardCallback callback) {
        this.pendingCallback = callback;
        Logger.debug("showAd-0");
        MetaAdApi.get().showVideoAd(Integer.parseInt(SdkConfig.VIDEO_AD_ID), new IAdCallback.IVideoIAdCallback() {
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
                if (pendingCallback != null) {
                    // The handler is read at event time, so it is the one set by the latest
                    // AdScheduler.showRewardAd call, and a missing handler drops the result.
                    CompletionHandler<Integer> handler = SdkCallbackHolder.integerCallback;
                    if (handler != null) {
                        handler.complete(1);
                    }
                }
            }

            @Override
            public void onAdReward() {
                if (pendingCallback != null) {
                    if (SdkCallbackHolder.integerCallback != null) {
                        Logger.debug("onVideoRewardCallBack");
                        SdkCallbackHolder.integerCallback.complete(0);
                    }
                    // Cleared so that the close that follows a reward does not also report 1 after
                    // 0 was sent.
                    pendingCallback = null;
                }
                Logger.debug("videoAd onAdReward");
            }

            @Override
            public void onAdShow() {
                Logger.debug("videoAd onAdShow");
            }

            @Override
            public void onAdShowFailed(int code, String msg) {
                Logger.debug("videoAd onAdShowFailed:errCode-" + code + ",errMsg=" + msg);
                if (pendingCallback != null) {
                    CompletionHandler<Integer> handler = SdkCallbackHolder.integerCallback;
                    if (handler != null) {
                        handler.complete(1);
                    }
                    pendingCallback = null;
                }
            }

            @Override
            public void onAdClose(Boolean success) {
                Logger.debug("onAdClose");
            }
        });
    }

    /**
     * Has no methods; only its non-null presence in pendingCallback matters.
     */
    public interface RewardCallback {
    }
}
