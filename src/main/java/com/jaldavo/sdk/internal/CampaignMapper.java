/*
 * Adapts a Mapper to ArgumentFunction: apply reads the first list element as an AdPayload.AdUnit
 * and returns its campaign.
 */
package com.jaldavo.sdk.internal;

import com.vungle.ads.internal.model.AdPayload;

import java.util.ArrayList;

public final class CampaignMapper implements ArgumentFunction {
    public final Mapper campaignSource;

    public CampaignMapper(Mapper mapper) {
        this.campaignSource = mapper;
    }

    @Override
    public final Object apply(ArrayList list, Callback6 callback) {
        Mapper mapper = this.campaignSource;
        // An empty list throws IndexOutOfBoundsException, an element of another type throws
        // ClassCastException, and callback is never read.
        AdPayload.AdUnit adUnit = (AdPayload.AdUnit) list.get(0);
        mapper.getClass();
        return adUnit.getCampaign();
    }
}
