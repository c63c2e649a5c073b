package com.rentania.mpuzzle.android.user.notification

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.jaldavo.sdk.internal.AppContextHolder
import com.jaldavo.sdk.internal.ExistingWorkPolicy
import com.jaldavo.sdk.internal.LocalNotificationScheduling
import com.jaldavo.sdk.internal.NotificationScheduleStore
import com.rentania.mpuzzle.android.market.downloader.MarketingNotificationType
import com.jaldavo.sdk.internal.Schedule
import com.jaldavo.sdk.internal.ServiceApi
import com.jaldavo.sdk.internal.WorkQueue
import com.jaldavo.sdk.internal.WorkerJob
import com.jaldavo.sdk.internal.runBlockingScope

/**
 * Plans local notifications per type from schedules fetched through the service API.
 */
class LocalNotificationWork(
    private val context: Context,
    parameters: WorkerParameters,
    private val localNotificationScheduleInteractor: ServiceApi,
    private val notificationSettings: NotificationScheduleStore,
    private val localNotificationScheduler: LocalNotificationScheduling,
) : Worker(context, parameters) {

    override fun doWork(): Result {
        // androidx Worker runs doWork off the main thread, so blocking until every type below is
        // handled is allowed; types are scheduled one after another in this order.
        runBlockingScope {
            scheduleLocalNotification(MarketingNotificationType.COMPLETE_FIRST_PUZZLE)
            scheduleLocalNotification(MarketingNotificationType.BACK_ACTIVE_USER)
            scheduleLocalNotification(MarketingNotificationType.NEW_DAILY_PUZZLE_ACTIVATED)
            scheduleLocalNotification(MarketingNotificationType.NEW_MISSION_IS_ACTIVATED)
            scheduleLocalNotification(MarketingNotificationType.BACK_CHURN_USER)
            scheduleLocalNotification(MarketingNotificationType.SUPER_DISCOUNT_OFFER_ACTIVE)
            scheduleLocalNotification(MarketingNotificationType.TOURNAMENT_RESULT)
            scheduleLocalNotification(MarketingNotificationType.TOURNAMENT_FINISH)
            scheduleLocalNotification(MarketingNotificationType.CHRISTMAS_ADVENT_COMPLETE_1)
            scheduleLocalNotification(MarketingNotificationType.CHRISTMAS_ADVENT_COMPLETE_2)
            scheduleLocalNotification(MarketingNotificationType.CHRISTMAS_ADVENT_COMPLETE_HURRY_UP_1)
            scheduleLocalNotification(MarketingNotificationType.CHRISTMAS_ADVENT_COMPLETE_HURRY_UP_2)
            scheduleLocalNotification(MarketingNotificationType.CHARITY_EVENT_START)
            scheduleLocalNotification(MarketingNotificationType.CHARITY_EVENT_PROGRESS_1)
            scheduleLocalNotification(MarketingNotificationType.CHARITY_EVENT_PROGRESS_2)
            scheduleLocalNotification(MarketingNotificationType.CHARITY_EVENT_PROGRESS_3)
            scheduleLocalNotification(MarketingNotificationType.DECOR_EVENT)
            scheduleLocalNotification(MarketingNotificationType.EVERY_AFTERNOON)
            scheduleLocalNotification(MarketingNotificationType.EVERY_EVENING)
        }
        // Success is returned whatever each lookup gave, so a type without a schedule never makes
        // this work retry or fail.
        return Result.success()
    }

    private suspend fun scheduleLocalNotification(localNotificationType: MarketingNotificationType) {
        val scheduleRule = localNotificationScheduleInteractor.getSchedule(localNotificationType)
        // A null schedule means nothing is planned for this type in this run.
        if (scheduleRule != null) {
            showNotification(localNotificationType, scheduleRule)
        }
    }

    fun showNotification(
        localNotificationType: MarketingNotificationType,
        scheduleRule: Schedule,
    ) {
        localNotificationScheduler.schedule(context, localNotificationType, scheduleRule)
    }

    companion object {
        fun enqueueWork() {
            val workRequest = WorkerJob.from(LocalNotificationWork::class.java)

            // The fixed name "plan_notifications" makes every call target one unique work entry,
            // and ExistingWorkPolicy.KEEP is the rule applied when that entry already exists.
            WorkQueue.getInstance(AppContextHolder.get().appContext)
                .enqueueUniqueWork(
                    "plan_notifications",
                    ExistingWorkPolicy.KEEP,
                    workRequest,
                )
        }
    }
}
