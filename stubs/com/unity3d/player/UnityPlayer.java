// Stand-in for the Unity engine, which is not to be had here. It writes each message that the game
// would receive to logcat under the tag Unity.
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {
    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.d("Unity", gameObject + "." + method + ": " + message);
    }
}
