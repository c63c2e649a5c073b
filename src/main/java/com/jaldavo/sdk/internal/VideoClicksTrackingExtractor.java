/*
 * invoke treats the first list element as VideoClicks and returns its click-tracking list.
 */
package com.jaldavo.sdk.internal;

import java.util.ArrayList;

import net.pubnative.lite.sdk.vpaid.models.vast.VideoClicks;

public final class VideoClicksTrackingExtractor implements ArgumentFunction {
    public final AdHolder vastVideoAd;
    
    public VideoClicksTrackingExtractor(final AdHolder vastVideoAd) {
        this.vastVideoAd = vastVideoAd;
    }
    
    @Override
    public final Object invoke(final ArrayList list, final Callback6 callback) {
        // An empty list or an element of another type makes this line throw.
        return ((VideoClicks) list.get(0)).getClickTrackingList();
    }
}
