/*
 * Arms AlarmManager alarms that send a broadcast to LocalNotificationBroadcastReceiver with the
 * type id and, when set, a time rank. Each alarm is keyed by a PendingIntent whose request code
 * combines the type id with the rule index, so schedule and cancel meet on the same key.
 * Scheduling runs only when the game config enables local notifications. cancelAll reads the
 * stored rule configs for the two new-user types, cancels each matching alarm and then clears
 * those configs.
 */
package com.rentania.mpuzzle.android.user.notification

import android.app.AlarmManager
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.rentania.mpuzzle.android.api.model.legacy.configs.GameConfigsManager
import com.rentania.mpuzzle.android.constansts.GameSettings
import com.rentania.mpuzzle.android.market.downloader.MarketingNotificationType
import com.rentania.mpuzzle.android.user.notification.notifier.LocalNotificationBroadcastReceiver
import com.rentania.mpuzzle.android.user.notification.schedulerules.DeferredAlarm
import com.rentania.mpuzzle.android.user.notification.schedulerules.ExactAlarm
import com.rentania.mpuzzle.android.user.notification.schedulerules.RepeatingRule
import com.rentania.mpuzzle.android.user.notification.schedulerules.RuleConfig
import com.rentania.mpuzzle.android.user.notification.schedulerules.ScheduleRule
import com.rentania.mpuzzle.android.user.notification.schedulerules.TimeRank
import com.rentania.utils.CrashLogger

internal class LocalNotificationSchedulerImpl(
        private val appSettings: GameSettings,
        private val localNotificationLogger: LocalNotificationLogger,
        private val localNotificationSettings: LocalNotificationSettings,
        private val gameConfigsManager: GameConfigsManager
) : LocalNotificationScheduler {


    private fun getAlarmManager(context: Context): AlarmManager {
        return context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
    }

    private fun getNotificationManager(context: Context): NotificationManager {
        return context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    // Unique request code per notification type and rule index
    private fun buildRequestCode(type: MarketingNotificationType, index: Int): Int {
        // For example, type id 3 with rule index 2 gives request code 3002.
        return type.id * 1000 + index
    }

    private fun createPendingIntent(context: Context,
                                    type: MarketingNotificationType,
                                    flags: Int,
                                    ruleConfig: RuleConfig): PendingIntent? {
        // PendingIntents match on action, component and request code but not on extras, so only
        // the type and rule index tell two alarms apart.
        val intent = Intent(context, LocalNotificationBroadcastReceiver::class.java)
                .setAction("com.rentania.mpuzzle.android.action.receivers.RUN_LOCAL_NOTIFICATION")
        intent.putExtra(EXTRA_LOCAL_NOTIFICATION_ID, type.id)
        // A NOTHING time rank adds no extra, so in that case the broadcast carries no time rank
        // key.
        if (ruleConfig.timeRank != TimeRank.NOTHING) {
            intent.putExtra(EXTRA_LOCAL_NOTIFICATION_TIME_RANK, ruleConfig.timeRank)
        }
        return PendingIntent.getBroadcast(context, buildRequestCode(type, ruleConfig.index), intent, flags)
    }

    private fun createAlarmPendingIntent(context: Context,
                                         type: MarketingNotificationType,
                                         ruleConfig: RuleConfig): PendingIntent? {
        // With FLAG_UPDATE_CURRENT, scheduling the same type and index again reuses the existing
        // PendingIntent with fresh extras, and AlarmManager replaces the earlier alarm instead of
        // adding a second one.
        val flags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        return createPendingIntent(context, type, flags, ruleConfig)
    }

    private fun cancelNotification(context: Context,
                                   notificationType: MarketingNotificationType,
                                   cancelShownNotification: Boolean,
                                   ruleConfig: RuleConfig) {
        // FLAG_NO_CREATE returns null when no matching PendingIntent exists, so a rule that was
        // never scheduled is skipped without any cancel or log. Otherwise both the PendingIntent
        // and its alarm are cancelled.
        createPendingIntent(context, notificationType, PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_IMMUTABLE, ruleConfig)?.apply {
            cancel()
            getAlarmManager(context).cancel(this)
            localNotificationLogger.logCancel(notificationType)
        }
        // The shown notification is cancelled by the type id, whether or not an alarm was found.
        if (cancelShownNotification) {
            getNotificationManager(context).cancel(notificationType.id)
        }
    }

    private fun cancelAllRules(context: Context,
                               notificationType: MarketingNotificationType,
                               cancelShownNotification: Boolean) {
        localNotificationSettings.loadScheduledRulesConfig(notificationType).forEach { ruleConfig ->
            cancelNotification(context, notificationType, cancelShownNotification, ruleConfig)
        }
    }

    private fun scheduleRule(context: Context,
                             notificationType: MarketingNotificationType,
                             rule: ScheduleRule) {
        // A null PendingIntent schedules nothing. set lets the system defer delivery, setExact
        // targets the given time, and setRepeating fires again every intervalMillis after
        // scheduleTime.
        createAlarmPendingIntent(context, notificationType, rule.ruleConfig)?.also { pendingIntent ->
            when (rule) {
                is DeferredAlarm -> {
                    getAlarmManager(context).set(rule.alarmType, rule.scheduleTime, pendingIntent)
                }
                is ExactAlarm -> {
                    getAlarmManager(context).setExact(rule.alarmType, rule.scheduleTime, pendingIntent)
                }
                is RepeatingRule -> {
                    getAlarmManager(context).setRepeating(rule.alarmType,
                            rule.scheduleTime,
                            rule.intervalMillis,
                            pendingIntent)
                }
            }
        }
    }

    override fun init() {
        // Only the first session records the first open date, so later launches keep the original
        // value.
        if (appSettings.isFirstSession) {
            localNotificationSettings.newUserNotSolvedFirstOpenDate = System.currentTimeMillis()
        }
    }

    override fun schedule(context: Context,
                          notificationType: MarketingNotificationType,
                          scheduleRule: ScheduleRule) {
        // When the config disables local notifications, the call neither schedules nor logs. An
        // IllegalStateException is sent to CrashLogger, and the schedule is then not logged.
        if (gameConfigsManager.isLocalNotificationsEnabled) {
            try {
                scheduleRule(context, notificationType, scheduleRule)
                localNotificationLogger.logSchedule(notificationType, scheduleRule)
            } catch (e: IllegalStateException) {
                CrashLogger.logException(e)
            }
        }
    }

    override suspend fun cancelAll(context: Context, cancelShownNotification: Boolean) {
        // The two new-user types take their rule indexes from stored configs. Every other type is
        // cancelled with a default RuleConfig, which reaches only the index that default holds.
        MarketingNotificationType.values().forEach { notificationType ->
            when (notificationType) {
                MarketingNotificationType.NEW_USER_NOT_SOLVED,
                MarketingNotificationType.NEW_USER_SOLVED -> {
                    cancelAllRules(context, notificationType, cancelShownNotification)
                }
                else -> {
                    cancelNotification(context, notificationType, cancelShownNotification, RuleConfig())
                }
            }
        }
        // The configs are cleared only after the loop, because cancelAllRules reads them to find
        // each rule index.
        localNotificationSettings.resetScheduledRulesConfig()
    }


    companion object {

        private const val EXTRA_LOCAL_NOTIFICATION_ID = "notification_id"
        private const val EXTRA_LOCAL_NOTIFICATION_TIME_RANK = "notification_time_rank"

    }
}
