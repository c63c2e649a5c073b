/*
 * Schedules a reminder one hour before an unpaid discount offer expires. Nothing is scheduled if
 * the offer is inactive, if one hour or less remains, or if the reminder would fall outside 9:00
 * to 22:00.
 */
package com.rentania.mpuzzle.android.user.notification.schedulerules

import app.weldedex.codes.NonPayedDiscountOfferSource
import com.rentania.utils.CalendarUtils
import java.util.Calendar
import java.util.concurrent.TimeUnit

class SuperDiscountOfferRule(private val offersSystemNotificationDataProvider: NonPayedDiscountOfferSource) : Rule {

    companion object {
    }

    private fun isDiscountOfferActive(): Boolean {
        return offersSystemNotificationDataProvider.isNonPayedDiscountOfferInProcess
    }

    override suspend fun rule(): ScheduleRule? {
        if (!isDiscountOfferActive()) return null
        val timeLeftSeconds = offersSystemNotificationDataProvider.nonPayedDiscountOfferTimeLeft
        // The one-hour threshold makes sure the reminder time computed below is still in the
        // future.
        if (timeLeftSeconds <= TimeUnit.HOURS.toSeconds(1)) return null
        val calendar = Calendar.getInstance()
        // Adding time left
        calendar.add(Calendar.SECOND, timeLeftSeconds.toInt())
        // Adding time (negative) to notify an hour before the offer ends
        CalendarUtils.addHour(calendar, -1)
        // Only notify between 9:00 and 22:00
        val hour = CalendarUtils.getHour(calendar)
        // Uses the hour of the reminder time, not of now. For example, at 20:00 with 5 hours left
        // the reminder lands at 00:00, hour 0, so null is returned.
        if (hour !in 9 until 22) return null

        return DeferredAlarm(1, calendar.timeInMillis)
    }
}
