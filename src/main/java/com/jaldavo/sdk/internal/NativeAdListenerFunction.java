/*
 * Argument function that sets a listener on a LevelPlay native ad, taking the ad from list index 0
 * and the listener from index 1. It returns null, ignores the CallContext, and touches the handler
 * only through getClass, which throws if the handler is null.
 */
package com.jaldavo.sdk.internal;

import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd;
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAdListener;

import java.util.ArrayList;

public final class NativeAdListenerFunction implements ArgumentFunction {
    public final NativeAdHandler handler;

    public NativeAdListenerFunction(NativeAdHandler nativeAdHandler) {
        this.handler = nativeAdHandler;
    }

    @Override
    public final Object apply(ArrayList arrayList, CallContext callContext) {
        NativeAdHandler nativeAdHandler = this.handler;
        // A list shorter than two, or holding other types, fails with IndexOutOfBoundsException or
        // ClassCastException before any listener is set.
        LevelPlayNativeAd levelPlayNativeAd = (LevelPlayNativeAd) arrayList.get(0);
        LevelPlayNativeAdListener levelPlayNativeAdListener = (LevelPlayNativeAdListener) arrayList.get(1);
        nativeAdHandler.getClass();
        levelPlayNativeAd.setListener(levelPlayNativeAdListener);
        return null;
    }
}
