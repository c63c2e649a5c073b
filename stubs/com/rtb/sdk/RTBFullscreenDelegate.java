// Stand-in for the RTB SDK (com.rtb.sdk; not served) that the tree's AppLovin MAX adapter RTBSDKMediationAdapter drives: the delegate of a full-screen ad.
package com.rtb.sdk;

public interface RTBFullscreenDelegate {
    void fullscreenAdDidReceiveAd(RTBFullscreenAd fullscreenAd, RTBBidInfo bidInfo, String networkName);

    void fullscreenAdDidFailToReceiveAd(RTBFullscreenAd fullscreenAd, String error, String networkName);

    void fullscreenAdDidRecordClick(RTBFullscreenAd fullscreenAd, String networkName);

    void fullscreenAdDidPauseForAd(RTBFullscreenAd fullscreenAd, String networkName);

    void fullscreenAdDidResumeAfterAd(RTBFullscreenAd fullscreenAd, String networkName);
}
