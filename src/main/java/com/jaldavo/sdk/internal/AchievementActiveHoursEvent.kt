/*
 * Achievement event carrying an active-hours count, tagged ACTIVE_HOURS.
 */
package com.jaldavo.sdk.internal

data class AchievementActiveHoursEvent(val hours: Long) : AchievementEvent {
    override val eventType = AchievementType2.ACTIVE_HOURS
}
