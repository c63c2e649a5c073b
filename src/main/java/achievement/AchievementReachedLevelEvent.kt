/*
 * Carries the level number reached as a LEVEL_REACHED achievement event.
 */
package achievement

data class AchievementReachedLevelEvent(val level: Int) : AchievementEvent {
    override val type = AchievementType.LEVEL_REACHED
}
