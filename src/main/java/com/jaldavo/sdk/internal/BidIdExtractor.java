/*
 * Returns the bid id of the first argument, read as an Amazon DTBAdResponse.
 */
package com.jaldavo.sdk.internal;

import com.amazon.device.ads.DTBAdResponse;

import java.util.ArrayList;

public final class BidIdExtractor implements ArgumentFunction {
    public final BidSource source;

    public BidIdExtractor(BidSource bidSource) {
        this.source = bidSource;
    }

    @Override
    public final Object apply(ArrayList arrayList, CallContext callContext) {
        // Throws if the list is empty or its first element is another type. The call context is
        // ignored.
        DTBAdResponse dTBAdResponse = (DTBAdResponse) arrayList.get(0);
        return dTBAdResponse.getBidId();
    }
}
