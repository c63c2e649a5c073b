/*
 * Weighted reward-type option carrying its own weighted amount choices, so a type and an amount
 * can each be drawn by weight.
 */
package app.missions.settings

import app.missions.config.WeightedRandom.Weighted
import com.rentania.mpuzzle.android.missions.RewardType

class RewardTypeSettings(
        private val weight: Int,
        val rewardType: RewardType,
        val amountSettings: List<AmountSettings>
) : Weighted {
    override fun getWeight(): Int = weight
}
