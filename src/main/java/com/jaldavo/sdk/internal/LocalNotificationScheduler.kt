/*
 * Schedules and cancels local notifications as AlarmManager alarms that fire a broadcast at the
 * local notification receiver. Each alarm is addressed by a PendingIntent built from the same
 * receiver, action and a request code that combines the notification type id with a rule index.
 * Scheduling and cancelling therefore rebuild matching intents to reach the same alarm. Scheduling
 * only happens while the game config enables local notifications. Cancelling looks up existing
 * intents without creating any, and can also dismiss a notification that is already shown.
 */
package com.jaldavo.sdk.internal

import android.app.AlarmManager
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent

import com.rentania.mpuzzle.android.user.notification.notifier.LocalNotificationBroadcastReceiver
import com.rentania.mpuzzle.android.user.notification.schedulerules.TimeRank
import com.rentania.mpuzzle.android.market.downloader.MarketingNotificationType as NotificationType
import com.rentania.mpuzzle.android.user.notification.LocalNotificationLogger
import com.rentania.mpuzzle.android.user.notification.schedulerules.RuleConfig

class LocalNotificationScheduler(
    private val appSettings: GamePreferences,
    private val localNotificationLogger: LocalNotificationLogger,
    private val localNotificationSettings: NotificationScheduleStore,
    private val gameConfigsManager: GameConfigsManager
) : LocalNotificationScheduling {


    private fun getAlarmManager(context: Context) = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager


    private fun cancelNotification(
        context: Context,
        notificationType: NotificationType,
        cancelShownNotification: Boolean,
        ruleConfig: RuleConfig
    ) {

        // FLAG_NO_CREATE makes this return null when no matching intent exists, so a type that was
        // never scheduled is neither cancelled nor logged.
        val pendingIntent = createPendingIntent(
            context,
            notificationType,
            PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_IMMUTABLE,
            ruleConfig
        )

        if (pendingIntent != null) {
            pendingIntent.cancel()

            with(getAlarmManager(context)) {
                cancel(pendingIntent)
            }

            localNotificationLogger.logCancelled(notificationType)
        }

        // A shown notification is dismissed by type id even when no pending alarm was found.
        if (cancelShownNotification) {
            getNotificationManager(context).cancel(notificationType.id)
        }
    }

    private fun cancelRules(
        context: Context,
        notificationType: NotificationType,
        cancelShownNotification: Boolean
    ) {

        // A type can have several stored rules, each with its own request code, so every one is
        // cancelled separately.
        for (schedule in localNotificationSettings.getNotifications(notificationType))
            cancelNotification(context, notificationType, cancelShownNotification, schedule)
    }

    private fun requestCode(type: NotificationType, index: Int): Int {
        // Example: type id 3 with index 2 gives 3002. Codes stay distinct between types only while
        // the index stays below 1000.
        return 1000 * type.id + index
    }

    private fun getNotificationManager(context: Context) =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager


    private fun createPendingIntent(
        context: Context,
        type: NotificationType,
        flags: Int, ruleConfig: RuleConfig
    ): PendingIntent? {

        val intent = Intent(context, LocalNotificationBroadcastReceiver::class.java)
            .setAction("com.rentania.mpuzzle.android.action.receivers.RUN_LOCAL_NOTIFICATION")

        intent.putExtra("notification_id", type.id)

        // Extras are not part of PendingIntent matching, so only the receiver, action and request
        // code identify the alarm.
        if (ruleConfig.timeRank != TimeRank.NOTHING)
            intent.putExtra("notification_time_rank", ruleConfig.timeRank)

        return PendingIntent.getBroadcast(
            context,
            requestCode(type, ruleConfig.index),
            intent,
            flags
        )
    }


    private fun scheduleAlarm(context: Context, notificationType: NotificationType, rule: Schedule) {

        // The rule's workRequest supplies the index and time rank that pick the request code and
        // extras.
        val pendingIntent = getSchedulePendingIntent(context, notificationType, rule.workRequest)


        if (pendingIntent != null) {
            // Inexact, exact and repeating rules map to set, setExact and setRepeating. A Schedule
            // of any other subtype schedules nothing.
            when (rule) {
                is DeferredAlarm -> with(getAlarmManager(context)) {
                    set(rule.alarmType, rule.timeMillis, pendingIntent)
                }

                is ExactScheduleRule -> with(getAlarmManager(context)) {
                    setExact(rule.alarmType, rule.timeMillis, pendingIntent)
                }

                is RepeatingScheduleRule -> with(getAlarmManager(context)) {
                    setRepeating(rule.alarmType, rule.timeMillis, rule.interval, pendingIntent)
                }
            }
        }
    }

    private fun getSchedulePendingIntent(context: Context, type: NotificationType, ruleConfig: RuleConfig): PendingIntent? {

        // FLAG_UPDATE_CURRENT reuses an existing matching intent and replaces its extras, so
        // scheduling the same type and index again replaces the earlier alarm.
        return createPendingIntent(
            context, type, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE, ruleConfig)
    }

    override fun schedule(
        context: Context,
        notificationType: NotificationType,
        scheduleRule: Schedule
    ) {

        if (gameConfigsManager.isLocalNotificationsEnabled()) {
            // An IllegalStateException is reported instead of thrown, and the scheduled event is
            // then not logged.
            try {
                scheduleAlarm(context, notificationType, scheduleRule)
                localNotificationLogger.logScheduled(notificationType, scheduleRule)
            } catch (ex: IllegalStateException) {
                CrashReporter.recordError(ex)
            }
        }
    }


    override fun recordLaunch() {

        // The last check time is seeded with the current time only on the app's first start.
        if (appSettings.isFirstAppStart())
            localNotificationSettings.setLastCheckTime(System.currentTimeMillis())
    }


    override suspend fun cancelAll(context: Context, cancelShownNotification: Boolean) {

        for (nb in NotificationType.values()) {
            // Only the two new-user types keep per-rule schedules. Every other type is cancelled
            // through a single default RuleConfig.
            if (NotificationType.NEW_USER_NOT_SOLVED == nb || NotificationType.NEW_USER_SOLVED == nb) {
                cancelRules(context, nb, cancelShownNotification)
            } else
                cancelNotification(context, nb, cancelShownNotification, RuleConfig())

        }

        // Runs only after every type has been cancelled.
        localNotificationSettings.loadPending()
    }
}
