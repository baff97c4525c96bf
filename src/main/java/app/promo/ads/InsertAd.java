/*
 * Shows an interstitial through the ad SDK using the configured insert ad id, with one shared
 * callback that only logs click, close, show and show failure.
 */
package app.promo.ads;

import com.meta.android.mpg.cm.MetaAdApi;
import com.meta.android.mpg.cm.api.IAdCallback;
import com.calretro.config.SdkConfig;

import app.log.Logger;

public class InsertAd {
    private IAdCallback callback = new IAdCallback() {
        @Override
        public void onAdClick() {
            Logger.debug("insert ad click");
        }

        @Override
        public void onAdClose() {
            Logger.debug("insert ad close");
        }

        @Override
        public void onAdShow() {
            Logger.debug("insert ad show");
        }

        @Override
        public void onAdShowFailed(int i, String msg) {
            Logger.debug("insert ad fail:errCode=" + i + ";errMsg=" + msg);
        }
    };

    public void showInsertAd() {
        // The id is parsed on every call, and Integer.parseInt throws NumberFormatException out of
        // this method if INSERT_AD_ID is not a decimal integer.
        MetaAdApi.get().showInterstitialAd(Integer.parseInt(SdkConfig.INSERT_AD_ID), callback);
    }
}
