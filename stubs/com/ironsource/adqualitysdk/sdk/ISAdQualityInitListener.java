// Stand-in for the ironSource ad-quality SDK's init listener (com.ironsource:adqualitysdk).
package com.ironsource.adqualitysdk.sdk;

public interface ISAdQualityInitListener {
    void adQualitySdkInitSuccess();
}
