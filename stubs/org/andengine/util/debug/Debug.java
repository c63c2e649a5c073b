// Stand-in for the AndEngine game engine (org.andengine), which no registry serves: written from
// the calls this project makes; it keeps state and draws nothing.
package org.andengine.util.debug;

import android.util.Log;

/** Logs under the engine's tag. */
public final class Debug {
    private static final String TAG = "AndEngine";

    private Debug() {
    }

    public static void d(String pMessage) {
        Log.d(TAG, pMessage);
    }

    public static void w(String pMessage) {
        Log.w(TAG, pMessage);
    }

    public static void e(String pMessage) {
        Log.e(TAG, pMessage);
    }

    public static void e(String pMessage, Throwable pThrowable) {
        Log.e(TAG, pMessage, pThrowable);
    }

    public static void e(Throwable pThrowable) {
        Log.e(TAG, String.valueOf(pThrowable.getMessage()), pThrowable);
    }
}
