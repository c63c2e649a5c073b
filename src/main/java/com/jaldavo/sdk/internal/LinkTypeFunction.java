/*
 * Argument function that returns the link type of the CampaignEx given as the first list element,
 * boxed as an Integer.
 */
package com.jaldavo.sdk.internal;

import com.mintegral.msdk.base.entity.CampaignEx;

import java.util.ArrayList;

public final class LinkTypeFunction implements ArgumentFunction {

    public final BannerHost delegate;

    public LinkTypeFunction(BannerHost bannerHost) {
        this.delegate = bannerHost;
    }

    @Override
    public final Object invoke(ArrayList arrayList, Callback6 callback6) {
        BannerHost delegate = this.delegate;
        // Needs a non-empty list whose first element is a CampaignEx, else it throws.
        Object obj = arrayList.get(0);
        // Only checks that a delegate was given.
        delegate.getClass();
        return Integer.valueOf(((CampaignEx) obj).getLinkType());
    }
}
