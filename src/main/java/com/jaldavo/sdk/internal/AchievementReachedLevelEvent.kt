/*
 * Achievement event for a reached level, always typed LEVEL_REACHED.
 */
package com.jaldavo.sdk.internal

data class AchievementReachedLevelEvent(val level: Int) : AchievementEvent {
    override val type: AchievementType2 = AchievementType2.LEVEL_REACHED
}
