/*
 * ArgumentFunction that unregisters a Unity Ads listener passed as its first argument.
 */
package com.jaldavo.sdk.internal;

import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.util.ArrayList;

public final class UnityAdsListenerRemover implements ArgumentFunction {

    public final AppProvider unityAdsWrapper;

    public UnityAdsListenerRemover(final AppProvider unityAdsWrapper) {
        this.unityAdsWrapper = unityAdsWrapper;
    }

    @Override
    public final Object invoke(final ArrayList args, final CallContext ctx) {
        // A first argument that is not an IUnityAdsListener throws ClassCastException before
        // removal. Otherwise the method returns null after the call.
        UnityAds.removeListener((IUnityAdsListener) args.get(0));
        return null;
    }
}
