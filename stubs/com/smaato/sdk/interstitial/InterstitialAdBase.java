// Stand-in for the Smaato NextGen SDK (com.smaato.android:smaato-sdk), which no registry serves: an interstitial ad.
package com.smaato.sdk.interstitial;

public abstract class InterstitialAdBase {
    public String getSessionId() {
        return null;
    }

    public String getCreativeId() {
        return null;
    }
}
