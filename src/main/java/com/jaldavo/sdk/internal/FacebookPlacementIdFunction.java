/*
 * Returns the placement ID of the Facebook Ad given as the first list element. An empty list
 * throws IndexOutOfBoundsException, and a first element of any other type throws
 * ClassCastException.
 */
package com.jaldavo.sdk.internal;

import java.util.ArrayList;

public final class FacebookPlacementIdFunction implements ArgumentFunction {
    public final ResultParser resultParser;

    public FacebookPlacementIdFunction(ResultParser parser) {
        this.resultParser = parser;
    }

    @Override
    public final Object apply(ArrayList arrayList, Callback6 callback) {
        com.facebook.ads.Ad ad = (com.facebook.ads.Ad) arrayList.get(0);
        return ad.getPlacementId();
    }
}
