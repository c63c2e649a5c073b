// Stand-in for the MoPub Mintegral adapter's SDK manager (com.mopub.mediation adapters, not served): initialisation
// reports success at once.
package com.mopub.mobileads;

import android.content.Context;

import java.util.Map;

public class MintegralSdkManager {
    private static final MintegralSdkManager INSTANCE = new MintegralSdkManager();

    public static MintegralSdkManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, String appKey, String appId, boolean testMode,
                           Map<String, String> localExtras, MBSDKInitializeListener listener) {
        if (listener != null) {
            listener.onInitializeSuccess(appKey, appId);
        }
    }

    public interface MBSDKInitializeListener {
        void onInitializeSuccess(String appKey, String appId);

        void onInitializeFailure(String error);
    }
}
