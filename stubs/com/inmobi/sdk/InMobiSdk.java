// Stand-in for the InMobi SDK (com.inmobi.monetization:inmobi-ads; only 7.2.7 is served, and the tree uses the
// 10.x publisher-signals API beside 7.x internals, so the names it uses stand in here): the SDK entry: initialisation reports done at once; publisher signals are kept in memory.
package com.inmobi.sdk;

import android.content.Context;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public final class InMobiSdk {
    private static volatile boolean initialized;

    private InMobiSdk() {
    }

    public static void init(Context context, String accountId, JSONObject consent,
                            SdkInitializationListener listener) {
        initialized = true;
        if (listener != null) {
            listener.onInitializationComplete(null);
        }
    }

    public static boolean isSDKInitialized() {
        return initialized;
    }

    public static final class PublisherSignals {
        private static Map<String, Object> signals;

        private PublisherSignals() {
        }

        public static synchronized Map<String, Object> getPublisherSignals() {
            return signals == null ? null : new HashMap<>(signals);
        }

        public static synchronized void putPublisherSignals(Map<String, Object> values) {
            if (signals == null) {
                signals = new HashMap<>();
            }
            signals.putAll(values);
        }
    }
}
