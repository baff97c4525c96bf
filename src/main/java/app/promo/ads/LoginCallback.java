/*
 * Handles the login reply. It logs the parsed body and, on code 0, copies uid, flag, prov and city
 * from its data object into the shared SdkManager.userData; a failure only logs the exception.
 */
package app.promo.ads;

import okhttp3.Call;

import org.json.JSONObject;

import app.log.Logger;

import app.net.BaseCallback;

class LoginCallback extends BaseCallback {

    LoginCallback(SdkManager manager) {
    }

    @Override
    public void onSuccess(Object data) {
        String result = (String) data;
        if (result != null) {
            try {
                JSONObject resp = new JSONObject(result);
                Logger.debug("login-onResponse:" + resp.toString());
                int code = resp.getInt("code");
                if (code == 0) {
                    // Fields are written one at a time, so a missing or mistyped later key throws
                    // after earlier ones are set. For example, a missing city leaves uid, flag and
                    // prov already updated.
                    SdkManager.userData.uid = resp.getJSONObject("data").getString("uid");
                    SdkManager.userData.flag = resp.getJSONObject("data").getInt("flag");
                    SdkManager.userData.prov = resp.getJSONObject("data").getString("prov");
                    SdkManager.userData.city = resp.getJSONObject("data").getString("city");
                }
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public void onFailure(Call call, Exception e) {
        Logger.debug("login-onResponse:" + e.toString());
    }
}
