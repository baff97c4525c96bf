/*
 * Handles the version config reply and can only turn SdkManager.tickProtectEnabled on, when switch
 * and tickSwProtErrOnoff both equal 1 in the data object of a code-0 reply. Any other reply, a
 * parse error or a failure leaves the flag as it was.
 */
package app.promo.ads;

import okhttp3.Call;

import org.json.JSONObject;

import app.net.BaseCallback;

class ConfigCallback extends BaseCallback {

    ConfigCallback(SdkManager manager) {
    }

    @Override
    public void onSuccess(Object data) {
        String result = (String) data;
        if (result != null) {
            try {
                JSONObject resp = new JSONObject(result);
                int code = resp.getInt("code");
                if (code == 0) {
                    JSONObject cfg = resp.getJSONObject("data");
                    if (cfg.getInt("switch") == 1 && cfg.getInt("tickSwProtErrOnoff") == 1) {
                        SdkManager.tickProtectEnabled = true;
                    }
                }
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public void onFailure(Call call, Exception e) {
    }
}
