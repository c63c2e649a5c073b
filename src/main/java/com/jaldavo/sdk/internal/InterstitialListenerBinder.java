/*
 * Implements ArgumentFunction by casting the list's first element to a Yandex InterstitialAd and
 * the second to its event listener, then attaching that listener and returning null; elements of
 * other types cause ClassCastException.
 */
package com.jaldavo.sdk.internal;

import com.yandex.mobile.ads.interstitial.InterstitialAd;
import com.yandex.mobile.ads.interstitial.InterstitialAdEventListener;

import java.util.ArrayList;

public final class InterstitialListenerBinder implements ArgumentFunction {
    public final VideoAdSource adSource;

    public InterstitialListenerBinder(VideoAdSource adSource) {
        this.adSource = adSource;
    }

    @Override
    public final Object invoke(ArrayList arrayList, Callback6 callback6) {
        InterstitialAd ad = (InterstitialAd) arrayList.get(0);
        InterstitialAdEventListener listener = (InterstitialAdEventListener) arrayList.get(1);
        ad.setAdEventListener(listener);
        return null;
    }
}
