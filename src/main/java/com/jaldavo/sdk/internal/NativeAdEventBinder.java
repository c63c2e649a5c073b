/*
 * Argument function that attaches an event listener to an AppLovin native ad and returns null.
 */
package com.jaldavo.sdk.internal;

import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdEventListener;
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl;

import java.util.ArrayList;

public final class NativeAdEventBinder implements ArgumentFunction {

    public final Manager owner;

    public NativeAdEventBinder(Manager manager) {
        this.owner = manager;
    }

    @Override
    public final Object apply(ArrayList arrayList, Callback6 m) {
        Manager manager = this.owner;
        // The list must hold the native ad at index 0 and the listener at index 1. Other types
        // throw ClassCastException, and getClass() throws if the manager is null.
        AppLovinNativeAdImpl nativeAd = (AppLovinNativeAdImpl) arrayList.get(0);
        AppLovinNativeAdEventListener listener = (AppLovinNativeAdEventListener) arrayList.get(1);
        manager.getClass();
        nativeAd.setEventListener(listener);
        return null;
    }
}
