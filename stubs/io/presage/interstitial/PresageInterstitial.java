// Stand-in for the Presage SDK (io.presage, Ogury's older SDK; not served): an interstitial.
package io.presage.interstitial;

public class PresageInterstitial {
    private PresageInterstitialCallback interstitialCallback;

    public void setInterstitialCallback(PresageInterstitialCallback callback) {
        interstitialCallback = callback;
    }
}
