/*
 * Describes an interstitial ad's context: location, reason and placement.
 */
package ads

import com.rentania.utils.ad.provider.ReasonAnalyticsValue
import java.io.Serializable

data class InterstitialInfo(
    val location: InterstitialLocation?,
    val reason: InterstitialReason?,
    val adPlacement: ReasonAnalyticsValue?,
    val rewardLocation: RewardLocation? = null,
    val uplift: Double? = null
) : Serializable
