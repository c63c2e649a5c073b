// Stand-in for the RTB SDK (com.rtb.sdk; not served) that the tree's AppLovin MAX adapter RTBSDKMediationAdapter drives: the delegate of a rewarded video.
package com.rtb.sdk;

public interface RTBRewardedVideoDelegate {
    void rewardedVideoAdDidReceiveAd(RTBRewardedVideoAd rewardedVideoAd, RTBBidInfo bidInfo, String networkName);

    void rewardedVideoAdDidFailToReceiveAd(RTBRewardedVideoAd rewardedVideoAd, String errorMessage, String networkName);

    void rewardedVideoAdDidRecordClick(RTBRewardedVideoAd rewardedVideoAd, String networkName);

    void rewardedVideoAdDidPauseForAd(RTBRewardedVideoAd rewardedVideoAd, String networkName);

    void rewardedVideoAdDidReceiveReward(RTBRewardedVideoAd rewardedVideoAd, String networkName);

    void rewardedVideoAdDidResumeAfterAd(RTBRewardedVideoAd rewardedVideoAd, String networkName);
}
