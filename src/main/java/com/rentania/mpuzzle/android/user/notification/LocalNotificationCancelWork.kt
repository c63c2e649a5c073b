/*
 * Cancels all scheduled local notifications on a WorkManager background thread. enqueueCancel
 * submits a one-time request under a fixed unique name with KEEP, so a call made while a request
 * is still pending does nothing. doWork blocks on cancelAll inside runBlocking and always reports
 * success.
 */
package com.rentania.mpuzzle.android.user.notification

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.rentania.utils.AppContext
import kotlinx.coroutines.runBlocking

class LocalNotificationCancelWork(
    private val context: Context,
    parameters: WorkerParameters,
    private val localNotificationScheduler: LocalNotificationScheduler
) : Worker(context, parameters) {

    override fun doWork(): Result {
        runBlocking {
            localNotificationScheduler.cancelAll(context, false)
        }
        return Result.success()
    }

    companion object {

        fun enqueueCancel() {
            val workRequest = OneTimeWorkRequest.from(LocalNotificationCancelWork::class.java)
            WorkManager.getInstance(AppContext.getInstance().appContext).enqueueUniqueWork(
                "cancel_planned_notification",
                ExistingWorkPolicy.KEEP,
                workRequest
            )
        }
    }
}
