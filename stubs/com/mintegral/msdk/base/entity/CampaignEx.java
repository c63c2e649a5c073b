// Stand-in for the Mintegral / MBridge SDK (not served): a campaign's full data (Mintegral generation).
package com.mintegral.msdk.base.entity;

public class CampaignEx {
    private String imageUrl;
    private int linkType;

    public String getImageUrl() {
        return imageUrl;
    }

    public int getLinkType() {
        return linkType;
    }
}
