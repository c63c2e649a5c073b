// Stand-in for the core of the vendored Jaldavo ad SDK (com.jaldavo.sdk.internal.SdkCore), which
// the tree lacks; no registry serves it. Written from the calls in com/jaldavo/sdk/api/JaldavoSDK.java:
// initialization succeeds at once, nothing is loaded and no network is used.
package com.jaldavo.sdk.internal;

import android.content.Context;

import com.jaldavo.sdk.api.listeners.JaldavoSdkInitializationListener;
import com.jaldavo.sdk.api.utils.JaldavoInitializationStatus;
import com.jaldavo.sdk.api.utils.JaldavoLogLevel;
import com.jaldavo.sdk.api.utils.targeting.JaldavoTargeting;

public final class SdkCore {
    private static boolean initialized;
    private static JaldavoTargeting targeting;

    private SdkCore() {
    }

    public static void initialize(Context context, JaldavoSdkInitializationListener listener) {
        initialized = true;
        if (listener != null) {
            listener.onInitializationComplete(JaldavoInitializationStatus.SUCCEEDED);
        }
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void setLogLevel(JaldavoLogLevel level) {
    }

    public static void setShareGeoLocation(boolean value) {
    }

    public static void setTargeting(JaldavoTargeting value) {
        targeting = value;
    }
}
