/*
 * Handles the reply to the self-defined config request. On code 0 it copies each keyName/keyValue
 * pair of the data array into the manager's configMap, then has SdkManager.loadAdControls reparse
 * every control from that map. Any parse error is swallowed, and entries stored before the error
 * stay in the map without a reload.
 */
package app.promo.ads;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

import app.net.BaseCallback;

class AdCtrlCallback extends BaseCallback {
    final SdkManager manager;

    AdCtrlCallback(SdkManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSuccess(Object data) {
        String result = (String) data;
        if (result != null) {
            try {
                JSONObject resp = new JSONObject(result);
                int code = resp.getInt("code");
                if (code == 0) {
                    JSONArray items = resp.getJSONArray("data");
                    for (int i = 0; i < items.length(); i++) {
                        JSONObject item = (JSONObject) items.get(i);
                        // A repeated keyName overwrites the earlier value. The value keeps its
                        // parsed JSON type, for example a String or an Integer, and
                        // getConfigString later turns it into text.
                        manager.configMap.put(item.getString("keyName"), item.get("keyValue"));
                    }
                    // Runs only after the whole array is stored, so every control sees all keys of
                    // this reply.
                    SdkManager.loadAdControls(manager);
                }
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public void onFailure(Call call, Exception e) {
    }
}
