// Stand-in for the RTB SDK (com.rtb.sdk; not served) that the tree's AppLovin MAX adapter RTBSDKMediationAdapter drives: the request of a native ad.
package com.rtb.sdk;

public class RTBNativeAdRequestConfiguration {
    private final int placementId;
    private final String bundle;
    private String sellerId;
    private Float bidFloor;

    public RTBNativeAdRequestConfiguration(int placementId, String bundle) {
        this.placementId = placementId;
        this.bundle = bundle;
    }

    public String getSellerId() {
        return sellerId;
    }

    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }

    public Float getBidFloor() {
        return bidFloor;
    }

    public void setBidFloor(Float bidFloor) {
        this.bidFloor = bidFloor;
    }
}
