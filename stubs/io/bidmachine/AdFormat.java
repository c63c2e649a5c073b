// Stand-in for the BidMachine SDK (io.bidmachine:ads), which no registry serves: ad formats of a placement.
package io.bidmachine;

public enum AdFormat {
    Banner(AdsType.Banner), Banner_320x50(AdsType.Banner), Banner_300x250(AdsType.Banner),
    Banner_728x90(AdsType.Banner), Interstitial(AdsType.Interstitial), InterstitialVideo(AdsType.Interstitial),
    InterstitialStatic(AdsType.Interstitial), Rewarded(AdsType.Rewarded), RewardedVideo(AdsType.Rewarded),
    RewardedStatic(AdsType.Rewarded), Native(AdsType.Native);

    private final AdsType adsType;

    AdFormat(AdsType adsType) {
        this.adsType = adsType;
    }

    public AdsType getAdsType() {
        return adsType;
    }
}
