/*
 * A weighted fill percentage option; unlike the others, its value is mutable.
 */
package app.missions.settings

import app.missions.config.WeightedRandom.Weighted

class FillSettings(
        private val weight: Int,
        var fillPercentage: Int
) : Weighted {
    override fun getWeight(): Int = weight
}
