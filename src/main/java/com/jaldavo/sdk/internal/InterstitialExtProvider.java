/*
 * Treats the first list element as a UnifiedInterstitialAD and returns its getExt() value; any
 * other first element throws ClassCastException, and an empty list throws
 * IndexOutOfBoundsException.
 */
package com.jaldavo.sdk.internal;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;

import java.util.ArrayList;

public final class InterstitialExtProvider implements ArgumentFunction {

    public final AdClassRegistry registry;

    public InterstitialExtProvider(AdClassRegistry registry) {
        this.registry = registry;
    }

    @Override
    public final Object invoke(ArrayList arrayList, Callback6 callback) {
        UnifiedInterstitialAD unifiedInterstitialAD = (UnifiedInterstitialAD) arrayList.get(0);
        return unifiedInterstitialAD.getExt();
    }
}
