// Stand-in for the ironSource ad-quality SDK's ad listener (com.ironsource:adqualitysdk).
package com.ironsource.adqualitysdk.sdk;

public interface ISAdQualityAdListener {
    void adClosed(String name, ISAdQualityAdType adType);

    void adDisplayed(String name, ISAdQualityAdType adType);
}
