// Stand-in for the Mintegral / MBridge SDK (not served): a campaign's full data.
package com.mbridge.msdk.foundation.entity;

import com.mbridge.msdk.out.Campaign;

public class CampaignEx extends Campaign {
    private int adType;
    private String campaignUnitId;
    private String htmlUrl;

    public int getAdType() {
        return adType;
    }

    public String getCampaignUnitId() {
        return campaignUnitId;
    }

    public String getHtmlUrl() {
        return htmlUrl;
    }
}
