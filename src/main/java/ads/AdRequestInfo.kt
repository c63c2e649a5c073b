/*
 * Bundles a reward type with an optional location and placement into one Serializable value.
 */
package ads

import com.rentania.utils.ad.provider.LocationAnalyticsValue
import java.io.Serializable

class AdRequestInfo(
    val type: RewardType,
    val location: RewardLocation?,
    val placement: LocationAnalyticsValue?,
) : Serializable {
    /**
     * Shorthand when only the type is known; location and placement become null.
     */
    constructor(type: RewardType) : this(type, null, null)
}
