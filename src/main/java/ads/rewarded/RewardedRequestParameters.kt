/*
 * Rewarded-ad request parameters: both constructors reduce to one AdPlacementConfig handed to the
 * full-screen superclass, and placement validation uses the rewarded rule.
 */
package ads.rewarded

import placement.InterstitialPlacements
import com.explorestack.protobuf.adcom.Placement
import io.bidmachine.AdContentType
import io.bidmachine.AdPlacementConfig
import io.bidmachine.FullScreenAdRequestParameters

internal class RewardedRequestParameters : FullScreenAdRequestParameters {

    /**
     * Builds a rewarded placement config from the content type, then delegates to the config
     * constructor.
     */
    @Deprecated("This constructor is deprecated since version 3.5.0.\n      <p>\n      <strong>Migration:</strong> Use {@link #RewardedAdRequestParameters(AdPlacementConfig)} instead.")
    constructor(adContentType: AdContentType) : this(
        AdPlacementConfig.rewardedBuilder(adContentType).build()
    )

    constructor(adPlacementConfig: AdPlacementConfig) : super(adPlacementConfig)

    override fun checkPlacement(placement: Placement) =
        InterstitialPlacements.checkRewardedPlacement(placement)

}
