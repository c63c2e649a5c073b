/*
 * Maps an argument list to an HTML URL. map casts the first element to CampaignEx and returns
 * getHtmlUrl(); the getClass call on the held CampaignHolder throws NullPointerException if that
 * holder is null.
 */
package com.jaldavo.sdk.internal;

import com.mbridge.msdk.foundation.entity.CampaignEx;

import java.util.ArrayList;

public final class HtmlUrlMapper implements ArgumentFunction {
    public final CampaignHolder htmlUrlMapper;

    public HtmlUrlMapper(CampaignHolder campaignHolder) {
        this.htmlUrlMapper = campaignHolder;
    }

    @Override // com.jaldavo.sdk.internal.ArgumentFunction
    public final Object map(ArrayList arrayList, Callback6 callback6) {
        CampaignHolder campaignHolder = this.htmlUrlMapper;
        CampaignEx campaignEx = (CampaignEx) arrayList.get(0);
        campaignHolder.getClass();
        return campaignEx.getHtmlUrl();
    }
}
