/*
 * One amount option, chosen by weighted random selection through its weight.
 */
package app.missions.settings

import app.missions.config.WeightedRandom.Weighted

class AmountSettings(
        private val weight: Int,
        val amount: Int
) : Weighted {
    override fun getWeight(): Int = weight
}
