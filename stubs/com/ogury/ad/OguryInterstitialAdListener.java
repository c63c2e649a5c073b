// Stand-in for the Ogury SDK's interstitial listener (not served).
package com.ogury.ad;

public interface OguryInterstitialAdListener {
}
