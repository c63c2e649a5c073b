/*
 * Answers, as an ArgumentFunction, whether the ad content of the InneractiveAdSpot passed first in
 * the argument list is a fullscreen ad.
 */
package com.jaldavo.sdk.internal;

import com.fyber.inneractive.sdk.external.InneractiveAdSpot;

import java.util.ArrayList;

public final class FullscreenAdChecker implements ArgumentFunction {

    public final WebViewHost source;

    public FullscreenAdChecker(WebViewHost miterixManager) {
        this.source = miterixManager;
    }

    @Override
    public final Object apply(ArrayList arrayList, Callback6 callback) {
        InneractiveAdSpot spot = (InneractiveAdSpot) arrayList.get(0);
        // The primitive result is returned as a boxed Boolean.
        return spot.getAdContent().isFullscreenAd();
    }
}
