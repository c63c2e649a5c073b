/*
 * Plans a single deferred alarm for a discount offer. It needs the host to report the offer as
 * active and more than an hour remaining. The alarm then targets one hour before the offer ends,
 * but only if that time falls within the preferred hours. Otherwise createNotification returns
 * null and nothing is scheduled.
 */
package com.jaldavo.sdk.internal

import java.util.Calendar
import java.util.concurrent.TimeUnit
import com.rentania.mpuzzle.android.user.notification.schedulerules.DeferredAlarm

internal class OffersNotificationScheduler(
    private val offersSystemNotificationDataProvider: DiscountOfferHost
) : ActiveUserRule {

    override suspend fun createNotification(
    ): Schedule? {
        if (!isNotificationEnabled()) {
            return null
        }

        val remainingTime = offersSystemNotificationDataProvider.getRemainingMillis()

        if (remainingTime > TimeUnit.HOURS.toSeconds(1)) {
            var calendar = Calendar.getInstance()

            calendar.add(Calendar.SECOND, remainingTime.toInt())
            calendar.addHours(-1)
            val remainingHour = calendar.getHour()
            // The window is 9 inclusive to 22 exclusive, so 9:00 through 21:59 is accepted. At
            // 10:00 with 7200 remaining, the target is 11:00 and is kept. At 21:00 with 10800
            // remaining, the target is 23:00 and null is returned.
            calendar = if (PREFERRED_NOTIFICATION_TIME_MIN <= remainingHour
                && remainingHour < PREFERRED_NOTIFICATION_TIME_MAX
            ) {
                calendar
            } else {
                null
            }

            if (calendar != null) {
                return DeferredAlarm(
                    type = 1,
                    timeMillis = calendar.timeInMillis,
                )
            }
        }

        return null
    }

    private fun isNotificationEnabled(
    ): Boolean {
        return offersSystemNotificationDataProvider.isActive()
    }

    companion object {
        const val PREFERRED_NOTIFICATION_TIME_MIN = 9
        const val PREFERRED_NOTIFICATION_TIME_MAX = 22
    }
}
