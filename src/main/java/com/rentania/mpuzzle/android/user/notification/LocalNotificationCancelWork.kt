package com.rentania.mpuzzle.android.user.notification

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.jaldavo.sdk.internal.AppContextHolder
import com.jaldavo.sdk.internal.LocalNotificationScheduling
import com.jaldavo.sdk.internal.UniqueWorkPolicy
import com.jaldavo.sdk.internal.WorkScheduler
import com.jaldavo.sdk.internal.WorkerJob
import com.jaldavo.sdk.internal.runBlockingScope

class LocalNotificationCancelWork(
    private val context: Context,
    parameters: WorkerParameters,
    private val localNotificationScheduler: LocalNotificationScheduling
) : Worker(context, parameters) {

    override fun doWork(): Result {
        // Blocks the worker thread until cancellation finishes, so success is reported only
        // afterwards.
        runBlockingScope {
            localNotificationScheduler.cancelPlannedNotifications(context, false)
        }
        return Result.success()
    }

    companion object {

        /**
         * Uses the application context, so no Context argument is needed; KEEP leaves any already
         * queued cancel in place.
         */
        fun enqueueCancel() {
            val workRequest = WorkerJob.create(LocalNotificationCancelWork::class.java)
            WorkScheduler.getInstance(AppContextHolder.getInstance().appContext).enqueueUniqueWork(
                "cancel_planned_notification",
                UniqueWorkPolicy.KEEP,
                workRequest
            )
        }
    }
}
