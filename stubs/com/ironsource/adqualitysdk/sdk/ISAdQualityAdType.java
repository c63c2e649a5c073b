// Stand-in for the ironSource ad-quality SDK's ad types (com.ironsource:adqualitysdk).
package com.ironsource.adqualitysdk.sdk;

public enum ISAdQualityAdType {
    UNKNOWN, BANNER, INTERSTITIAL, REWARDED_VIDEO, NATIVE_AD
}
