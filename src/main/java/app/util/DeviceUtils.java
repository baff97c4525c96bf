/*
 * Gives a device identifier from system settings and logs it on each call.
 */
package app.util;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import java.util.UUID;

/**
 * 设备类
 */
public class DeviceUtils {

    private static final String TAG = "DeviceUtils";

    /**
     * 获取设备id，取不到 ANDROID_ID 时使用随机 UUID
     *
     * @param c 上下文
     * @return 设备id
     */
    public static String getDeviceId(Context c) {
        String deviceId = "";
        try {
            if (TextUtils.isEmpty(deviceId)) {
                deviceId = Settings.Secure.getString(c.getContentResolver(), Settings.Secure.ANDROID_ID);
            }
        } catch (Exception e) {
        }
        // A null or empty ID, or a failed read, leads here; a new UUID is made on every call, so
        // this fallback ID differs between calls and is not stored.
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = UUID.randomUUID().toString();
        }
        Log.d(TAG, deviceId + " getDeviceID()");
        return deviceId;
    }

}
