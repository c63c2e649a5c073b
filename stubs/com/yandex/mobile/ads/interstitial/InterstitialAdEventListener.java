// Stand-in for the Yandex Mobile Ads SDK (com.yandex.android:mobileads), which no registry serves: the event listener of an interstitial.
package com.yandex.mobile.ads.interstitial;

public interface InterstitialAdEventListener {
}
