/*
 * Builds full-screen ad request parameters for interstitial content and checks placements with the
 * interstitial placement check.
 */
package ads.interstitial

import ads.placement.InterstitialPlacements
import ads.placement.RewardedPlacement
import com.explorestack.protobuf.adcom.Placement
import io.bidmachine.AdContentType
import io.bidmachine.AdPlacementConfig
import io.bidmachine.FullScreenAdRequestParameters

class InterstitialAdRequestParameters : FullScreenAdRequestParameters {
    internal constructor(adPlacementConfig: AdPlacementConfig) : super(adPlacementConfig)

    @Deprecated("""This constructor is deprecated since version 3.5.0.
      <p>
      <strong>Migration:</strong> Use {@link #InterstitialAdRequestParameters(AdPlacementConfig)} instead.""")
    /**
     * Passes an interstitial placement config built for the given content type to the config
     * constructor.
     */
    internal constructor(adContentType: AdContentType) : this(AdPlacementConfig.interstitialBuilder(adContentType).build())


    @Throws(Throwable::class)
    override fun checkPlacement(placement: Placement): RewardedPlacement? {
        return InterstitialPlacements.checkInterstitialPlacement(placement)
    }
}
