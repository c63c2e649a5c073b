// Stand-in for the BidMachine SDK (io.bidmachine:ads), which no registry serves: a placement's configuration.
package io.bidmachine;

public class AdPlacementConfig {
    private final AdFormat adFormat;
    private final String placementId;
    private final CustomParams customParams;

    private AdPlacementConfig(AdFormat adFormat, String placementId, CustomParams customParams) {
        this.adFormat = adFormat;
        this.placementId = placementId;
        this.customParams = customParams;
    }

    public static Builder interstitialBuilder(AdContentType adContentType) {
        return new Builder(adContentType == AdContentType.Video ? AdFormat.InterstitialVideo
                : adContentType == AdContentType.Static ? AdFormat.InterstitialStatic : AdFormat.Interstitial);
    }

    public static Builder rewardedBuilder(AdContentType adContentType) {
        return new Builder(adContentType == AdContentType.Video ? AdFormat.RewardedVideo
                : adContentType == AdContentType.Static ? AdFormat.RewardedStatic : AdFormat.Rewarded);
    }

    public AdFormat getAdFormat() {
        return adFormat;
    }

    public String getPlacementId() {
        return placementId;
    }

    public CustomParams getCustomParams() {
        return customParams;
    }

    public static class Builder {
        private final AdFormat adFormat;

        Builder(AdFormat adFormat) {
            this.adFormat = adFormat;
        }

        public AdPlacementConfig build() {
            return new AdPlacementConfig(adFormat, null, null);
        }
    }
}
