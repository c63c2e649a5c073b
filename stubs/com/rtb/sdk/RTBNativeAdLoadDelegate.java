// Stand-in for the RTB SDK (com.rtb.sdk; not served) that the tree's AppLovin MAX adapter RTBSDKMediationAdapter drives: the load delegate of a native ad.
package com.rtb.sdk;

public interface RTBNativeAdLoadDelegate {
    void nativeAdDidReceiveAd(RTBNativeAd nativeAd, RTBBidInfo bidInfo, String networkName);

    void nativeAdDidFailToReceiveAd(String errorMessage, String networkName);
}
