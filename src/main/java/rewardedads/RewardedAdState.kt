/*
 * Mutable, Serializable record of one rewarded-ad showing; isAdShown is nullable, so it has an
 * unset value.
 */
package rewardedads

import java.io.Serializable

class RewardedAdState @JvmOverloads constructor(
    var isUserWatchedFullVideo: Boolean = false,
    var isAdShown: Boolean? = null,
    var isAdCloseHandled: Boolean = false,
    var shownAd: RewardedAdType? = null
) : Serializable
