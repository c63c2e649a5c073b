/*
 * Extracts the APS ad request from the first element, an ApsAd, of an argument list.
 */
package com.jaldavo.sdk.internal;

import com.amazon.aps.ads.ApsAd;

import java.util.ArrayList;

public final class ApsAdRequestConverter implements ArgumentFunction {

    public final RequestDelegate delegate;

    public ApsAdRequestConverter(RequestDelegate dTBRequest) {
        this.delegate = dTBRequest;
    }

    /**
     * Throws if the list is empty or its first element is not an ApsAd.
     */
    @Override
    public final Object apply(ArrayList arrayList, Callback6 callback6) {
        return ((ApsAd) arrayList.get(0)).getApsAdRequest();
    }
}
