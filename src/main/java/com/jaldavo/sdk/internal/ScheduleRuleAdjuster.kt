/*
 * Shifts a Schedule out of night hours, with the hour read through Calendar in the default time
 * zone. At hour 22 or later it moves to hour 18 of the next day, before hour 9 to hour 18 of the
 * same day, and hours 9 through 21 are returned unchanged.
 */
package com.jaldavo.sdk.internal

import java.util.Calendar

internal class ScheduleRuleAdjuster {
    fun clampToAllowedHours(inScheduleRule: Schedule): Schedule {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = inScheduleRule.timeMillis
        val hour = calendar.getHour()

        if (hour >= 22) {
            calendar.addDays(1)
            calendar.truncateToHour()
            calendar.setHour(18)
            return inScheduleRule.withCalendar(calendar)
        }
        val result = if (hour < 9) {
            calendar.truncateToHour()
            calendar.setHour(18)
            inScheduleRule.withTimeMillis(calendar.timeInMillis)
        } else {
            inScheduleRule
        }
        return result
    }

    companion object
}
