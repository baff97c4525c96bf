// Stand-in for the ad framework's game API, which no registry serves. In this app its ads are the
// project's own, so each call hands on to GalleFenSdkManager.
package gamelib;

import com.gallefen.jni.CompletionHandler;
import com.gallefen.jni.GalleFenSdkManager;

import gamelib.api.IRewardCall;

public class GameApi {
    /**
     * The reward video's code comes back as onReward(code == 0, tag).
     */
    public static void postShowVideo(final IRewardCall call, final String tag) {
        GalleFenSdkManager.getInstance().showVideoAd(tag, new CompletionHandler<Integer>() {
            @Override
            public void complete(Integer code) {
                call.onReward(code == 0, tag);
            }

            @Override
            public void setProgressData(Integer value) {
            }

            @Override
            public void complete() {
            }
        });
    }

    public static boolean isVideoReady() {
        return GalleFenSdkManager.getInstance().getIsShowRewardVideo();
    }

    public static void postShowInter(String position, String reason) {
        GalleFenSdkManager.getInstance().showInsertAd(position);
    }

    public static boolean isInterstialReady() {
        return GalleFenSdkManager.getInstance().GameAdSdk() != null;
    }

    public static void hiddenBanner() {
        GalleFenSdkManager.getInstance().hideBannerAd("");
    }
}
