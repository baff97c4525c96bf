// Stand-in for the ad framework's log helper, which no registry serves: writes to logcat.
package celb.utils;

import android.util.Log;

public class MLog {
    public static void info(String tag, String message) {
        Log.i("MLog", tag + " " + message);
    }

    public static void impo(String tag, String message) {
        Log.w("MLog", tag + " " + message);
    }
}
