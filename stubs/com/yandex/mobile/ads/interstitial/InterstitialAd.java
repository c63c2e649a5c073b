// Stand-in for the Yandex Mobile Ads SDK (com.yandex.android:mobileads), which no registry serves: an interstitial.
package com.yandex.mobile.ads.interstitial;

public class InterstitialAd {
    private InterstitialAdEventListener adEventListener;

    public void setAdEventListener(InterstitialAdEventListener listener) {
        adEventListener = listener;
    }
}
