// Stand-in for the RTB SDK (com.rtb.sdk; not served) that the tree's AppLovin MAX adapter RTBSDKMediationAdapter drives: the interaction delegate of a native ad.
package com.rtb.sdk;

public interface RTBNativeAdInteractionDelegate {
    void nativeAdDidPauseForAd(RTBNativeAd nativeAd, String networkName);

    void nativeAdDidRecordClick(RTBNativeAd nativeAd, String networkName);

    void nativeAdDidResumeAfterAd(RTBNativeAd nativeAd, String networkName);
}
