/*
 * Event carrying the set of boosters that were used, typed as BOOST_USED.
 */
package achievement

import com.rentania.mpuzzle.android.boosts.BoostType

data class AchievementUsedBoosterEvent(val usedBoosters: Set<BoostType>): AchievementEvent {
    override val type: AchievementType = AchievementType.BOOST_USED
}
