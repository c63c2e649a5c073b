/*
 * Turns notification lifecycle events into Timber debug lines. Each log method writes the
 * notification type as its numeric id followed by its name. The schedule line also shows the rule
 * kind, its trigger time as a Date, and the rule config's time rank and index.
 */
package com.rentania.mpuzzle.android.user.notification

import com.rentania.mpuzzle.android.market.downloader.MarketingNotificationType
import com.rentania.mpuzzle.android.user.notification.schedulerules.DeferredAlarm
import com.rentania.mpuzzle.android.user.notification.schedulerules.ExactAlarm
import com.rentania.mpuzzle.android.user.notification.schedulerules.RepeatingRule
import com.rentania.mpuzzle.android.user.notification.schedulerules.ScheduleRule
import java.util.Date
import java.util.concurrent.TimeUnit
import timber.log.Timber

internal class LocalNotificationLoggerImpl : LocalNotificationLogger {

    private fun describeNotificationType(notificationType: MarketingNotificationType): String {
        return "${notificationType.id} ($notificationType)"
    }

    /**
     * The when is an expression with no else branch, so it compiles only while these three
     * branches cover every ScheduleRule subtype, and a new rule kind needs a branch here. The
     * interval is truncated to whole hours, so a 90 minute interval prints as "1 hours".
     */
    private fun describeScheduleRule(scheduleRule: ScheduleRule): String {
        return when (scheduleRule) {
            is DeferredAlarm -> "DEFERRED at ${Date(scheduleRule.scheduleTime)}"
            is ExactAlarm -> "EXACT at ${Date(scheduleRule.scheduleTime)}"
            is RepeatingRule -> {
                "REPEATING at ${Date(scheduleRule.scheduleTime)} repeat every " +
                        "${TimeUnit.MILLISECONDS.toHours(scheduleRule.intervalMillis)} hours"
            }
        }
    }

    override fun logBuild(localNotificationType: MarketingNotificationType) {
        Timber.d("Build  ${describeNotificationType(localNotificationType)}")
    }

    override fun logCancel(localNotificationType: MarketingNotificationType) {
        Timber.d("Cancel ${describeNotificationType(localNotificationType)}")
    }

    override fun logNotify(localNotificationType: MarketingNotificationType) {
        Timber.d("Notify  ${describeNotificationType(localNotificationType)}")
    }

    override fun logSchedule(
        localNotificationType: MarketingNotificationType,
        scheduleRule: ScheduleRule
    ) {
        Timber.d(
            "Schedule ${describeNotificationType(localNotificationType)}" +
                    " ${describeScheduleRule(scheduleRule)}" +
                    " ${scheduleRule.ruleConfig.timeRank}" +
                    " ${scheduleRule.ruleConfig.index}"
        )
    }
}
