/*
 * Data class pairing a reward type with a value, compared by content.
 */
package app.missions.settings

import com.rentania.mpuzzle.android.missions.RewardType

data class RewardSettings(
    val type: RewardType,
    val value: Int
)
