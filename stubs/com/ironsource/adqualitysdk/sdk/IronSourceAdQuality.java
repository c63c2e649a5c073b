// Stand-in for the ironSource ad-quality SDK's entry class (com.ironsource:adqualitysdk).
package com.ironsource.adqualitysdk.sdk;

public final class IronSourceAdQuality {
    private IronSourceAdQuality() {
    }

    public static String getSDKVersion() {
        return "0";
    }
}
