// Stand-in for the AppLovin MAX SDK (com.applovin:applovin-sdk; the served SDK reaches AppLovin's servers
// with the maker's SDK key, so without them nothing ever loads): the SDK: initialisation reports done at once, on the main thread; the mediation debugger shows nothing.
package com.applovin.sdk;

import android.content.Context;

import com.applovin.impl.mediation.MainThreadCallbacks;

public final class AppLovinSdk {
    private static AppLovinSdk instance;

    private final AppLovinSdkSettings settings = new AppLovinSdkSettings();

    private AppLovinSdk() {
    }

    public static synchronized AppLovinSdk getInstance(Context context) {
        if (instance == null) {
            instance = new AppLovinSdk();
        }
        return instance;
    }

    public AppLovinSdkSettings getSettings() {
        return settings;
    }

    public void initialize(AppLovinSdkInitializationConfiguration configuration, SdkInitializationListener listener) {
        MainThreadCallbacks.inTurn(() -> listener.onSdkInitialized(new AppLovinSdkConfiguration()));
    }

    public void showMediationDebugger() {
    }

    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }
}
