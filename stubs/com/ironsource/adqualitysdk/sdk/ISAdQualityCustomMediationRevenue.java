// Stand-in for the ironSource ad-quality SDK's custom mediation revenue (com.ironsource:adqualitysdk).
package com.ironsource.adqualitysdk.sdk;

public class ISAdQualityCustomMediationRevenue {
    private ISAdQualityMediationNetwork mediationNetwork = ISAdQualityMediationNetwork.OTHER;
    private double revenue;
    private String placement;
    private String customData;

    public ISAdQualityMediationNetwork getMediationNetwork() {
        return mediationNetwork;
    }

    public double getRevenue() {
        return revenue;
    }

    public String getPlacement() {
        return placement;
    }

    public String getCustomData() {
        return customData;
    }
}
