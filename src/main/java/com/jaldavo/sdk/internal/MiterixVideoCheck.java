/*
 * Reports whether the InneractiveAdSpot given as the first list element holds video content. It
 * returns the Boolean from isVideoAd on the spot's ad content.
 */
package com.jaldavo.sdk.internal;

import com.fyber.inneractive.sdk.external.InneractiveAdSpot;

import java.util.ArrayList;

public final class MiterixVideoCheck implements ArgumentFunction {
    public final WebViewHost webViewHost;

    public MiterixVideoCheck(WebViewHost wrapper) {
        this.webViewHost = wrapper;
    }

    @Override
    public final Object apply(ArrayList arrayList, Callback6 callback) {
        InneractiveAdSpot spot = (InneractiveAdSpot) arrayList.get(0);
        return spot.getAdContent().isVideoAd();
    }
}
