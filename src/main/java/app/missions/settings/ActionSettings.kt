/*
 * Gives a mission action and its integer values a weight for weighted random selection.
 */
package app.missions.settings

import app.missions.config.WeightedRandom.Weighted
import com.rentania.mpuzzle.android.missions.MissionAction

class ActionSettings(
        private val weight: Int,
        val values: IntArray,
        val action: MissionAction
) : Weighted {
    override fun getWeight(): Int = weight
}
