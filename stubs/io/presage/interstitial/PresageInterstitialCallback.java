// Stand-in for the Presage SDK (io.presage, Ogury's older SDK; not served): the interstitial callback.
package io.presage.interstitial;

public interface PresageInterstitialCallback {
}
