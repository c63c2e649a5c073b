/*
 * Adapts a Mintegral campaign's image URL lookup to ArgumentFunction, reading the CampaignEx from
 * list element 0 and ignoring the callback.
 */
package com.jaldavo.sdk.internal;

import com.mintegral.msdk.base.entity.CampaignEx;

import java.util.ArrayList;

public final class CampaignImageUrlFunction implements ArgumentFunction {

    public final BannerHost bannerHost;

    public CampaignImageUrlFunction(BannerHost bannerHost) {
        this.bannerHost = bannerHost;
    }

    @Override
    public final Object apply(ArrayList arrayList, Callback6 callback) {
        BannerHost bannerHost = this.bannerHost;
        CampaignEx campaignEx = (CampaignEx) arrayList.get(0);
        // Calling getClass() on the held host makes a null host fail with NullPointerException,
        // even though the result does not depend on it.
        bannerHost.getClass();
        return campaignEx.getImageUrl();
    }

}
