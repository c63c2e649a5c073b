/*
 * ArgumentFunction that casts the list's first element to the lite sdk models Ad and returns what
 * its getVast gives.
 */
package com.jaldavo.sdk.internal;

import java.util.ArrayList;

public final class VastAdExtractor implements ArgumentFunction {
    public final AdHolder source;

    public VastAdExtractor(AdHolder source) {
        this.source = source;
    }

    @Override
    public final Object apply(ArrayList arrayList, Callback6 wrapperCallback) {
        net.pubnative.lite.sdk.models.Ad ad = (net.pubnative.lite.sdk.models.Ad) arrayList.get(0);
        return ad.getVast();
    }
}
