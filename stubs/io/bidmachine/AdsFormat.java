// Stand-in for the BidMachine SDK (io.bidmachine:ads), which no registry serves: ad formats that network adapters create ads for.
package io.bidmachine;

public enum AdsFormat {
    Banner, Banner_320x50, Banner_300x250, Banner_728x90, Interstitial, InterstitialVideo,
    InterstitialStatic, Rewarded, RewardedVideo, RewardedStatic, Native
}
