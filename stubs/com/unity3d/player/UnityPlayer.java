// Stand-in for the Unity engine's player: logs messages sent to game objects
// instead of delivering them to the engine.
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {
    public static void UnitySendMessage(String gameObject, String method, String arg) {
        Log.i("Unity", "UnitySendMessage " + gameObject + "." + method + "(\"" + arg + "\")");
    }
}
