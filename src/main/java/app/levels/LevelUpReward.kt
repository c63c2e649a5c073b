/*
 * Like LevelReward, but holds the coin and magnet amounts as RewardValue and is Serializable.
 */
package app.levels

import com.rentania.mpuzzle.android.user.RewardValue
import java.io.Serializable

data class LevelUpReward(
    val type: RewardType,
    val coins: RewardValue,
    val magnets: RewardValue) : Serializable
