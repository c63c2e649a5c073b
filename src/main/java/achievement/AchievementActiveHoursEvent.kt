/*
 * Achievement event reporting a number of active hours, typed ACTIVE_HOURS.
 */
package achievement

data class AchievementActiveHoursEvent(val hours: Long) : AchievementEvent {
    override val type = AchievementType.ACTIVE_HOURS
}
