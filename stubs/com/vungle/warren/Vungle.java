// Stand-in for the Vungle SDK 6.x (com.vungle:publisher-sdk-android, warren; not served): initialisation succeeds at once.
package com.vungle.warren;

import android.content.Context;

public final class Vungle {
    private static volatile boolean initialized;

    private Vungle() {
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void init(String appId, Context context, InitCallback callback) {
        initialized = true;
        if (callback != null) {
            callback.onSuccess();
        }
    }
}
