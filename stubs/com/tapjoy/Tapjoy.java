// Stand-in for the Tapjoy SDK (com.tapjoy:tapjoy-android-sdk; not served): connecting succeeds at once.
package com.tapjoy;

import android.content.Context;

import java.util.Hashtable;

public final class Tapjoy {
    private static volatile boolean connected;

    private Tapjoy() {
    }

    public static boolean isConnected() {
        return connected;
    }

    public static boolean connect(Context context, String sdkKey, Hashtable<String, ?> flags,
                                  TJConnectListener listener) {
        connected = true;
        if (listener != null) {
            listener.onConnectSuccess();
        }
        return true;
    }
}
