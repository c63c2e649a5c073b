/*
 * Logs notification lifecycle events through Logger2, one line for each build, schedule, notify or
 * cancel. Each line names the type by its tag followed by its string form. Schedule lines also
 * give the rule kind, its time and two values from the work request.
 */
package com.jaldavo.sdk.internal

import java.util.Date
import java.util.concurrent.TimeUnit
import com.rentania.mpuzzle.android.user.notification.LocalNotificationLogger
import com.rentania.mpuzzle.android.user.notification.schedulerules.DeferredAlarm

class NotificationLogger : LocalNotificationLogger {

    override fun logBuild(type: NotificationType) {
        Logger2.log("Build  ${describeType(type)}")
    }

    override fun logSchedule(type: NotificationType, schedule: Schedule) {
        Logger2.log(
            "Schedule ${describeType(type)} ${describeSchedule(schedule)} ${schedule.workRequest.timeRank} ${schedule.workRequest.rankValue}"
        )
    }

    override fun logNotify(type: NotificationType) {
        Logger2.log("Notify  ${describeType(type)}")
    }

    override fun logCancel(type: NotificationType) {
        Logger2.log("Cancel ${describeType(type)}")
    }

    private fun describeType(type: NotificationType): String =
        "${type.tag} ($type)"

    /**
     * The when has no else branch, so these three kinds must cover every Schedule.
     */
    private fun describeSchedule(schedule: Schedule): String = when (schedule) {
        is ExactScheduleRule -> "EXACT at ${Date(schedule.timeMillis)}"
        is DeferredAlarm -> "DEFERRED at ${Date(schedule.timeMillis)}"
        is RepeatingScheduleRule -> {
            val time = Date(schedule.timeMillis)
            // toHours truncates. For example, an interval of 5,400,000 ms (90 minutes) is logged
            // as 1 hour.
            val hours = TimeUnit.MILLISECONDS.toHours(schedule.repeatIntervalMillis)
            "REPEATING at $time repeat every $hours hours"
        }
    }
}
