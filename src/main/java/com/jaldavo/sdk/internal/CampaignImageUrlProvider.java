/*
 * Argument function that takes index 0 of the argument list as a campaign and returns its image
 * URL.
 */
package com.jaldavo.sdk.internal;

import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.out.Campaign;

import java.util.ArrayList;

public final class CampaignImageUrlProvider implements ArgumentFunction {
    public final CampaignHolder delegate;

    public CampaignImageUrlProvider(CampaignHolder delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Object apply(ArrayList args, Callback6 callback) {
        // Direct cast: a non-CampaignEx element throws ClassCastException, and an empty list
        // throws IndexOutOfBoundsException.
        Campaign campaign = (CampaignEx) args.get(0);
        return campaign.getImageUrl();
    }
}
