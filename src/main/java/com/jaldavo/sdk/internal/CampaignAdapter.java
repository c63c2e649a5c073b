/*
 * Implements ArgumentFunction by reading the first element of the argument list as a CampaignEx
 * and returning that campaign's id.
 */
package com.jaldavo.sdk.internal;

import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.out.Campaign;

import java.util.ArrayList;

public final class CampaignAdapter implements ArgumentFunction {

    public final CampaignHolder source;

    public CampaignAdapter(CampaignHolder source) {
        this.source = source;
    }

    @Override
    public final Object extractContent(ArrayList arrayList, Callback6 callback) {
        // Element 0 must be a CampaignEx; an empty list or an element of another type makes this
        // line throw.
        Campaign campaign = (CampaignEx) arrayList.get(0);
        return campaign.getId();
    }
    
}
