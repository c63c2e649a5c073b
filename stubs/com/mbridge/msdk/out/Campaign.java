// Stand-in for the Mintegral / MBridge SDK (not served): a campaign.
package com.mbridge.msdk.out;

public class Campaign {
    private String id;
    private String imageUrl;

    public String getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
