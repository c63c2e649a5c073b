package com.rentania.mpuzzle.android.user

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.jaldavo.sdk.internal.BackendApi
import com.jaldavo.sdk.internal.BackoffMode
import com.jaldavo.sdk.internal.Constraints2
import com.jaldavo.sdk.internal.NetworkConstraint
import com.jaldavo.sdk.internal.ProcessController
import com.jaldavo.sdk.internal.UniqueWorkPolicy
import com.jaldavo.sdk.internal.WorkScheduler
import com.jaldavo.sdk.internal.WorkerJob
import com.jaldavo.sdk.internal.awaitOrThrow
import java.io.IOException
import java.util.concurrent.TimeUnit

class DeleteAccountWork(
    appContext: Context,
    workerParams: WorkerParameters,
    private val evritoApi: BackendApi,
    private val evritoAccountManager: ProcessController
) : Worker(appContext, workerParams) {

    override fun doWork(): Result {
        return try {
            if (awaitOrThrow(evritoApi.getSettings().deleteAccount()).hasError()) {

                // Clearing the stored flag stops release() from enqueueing this work again.
                evritoAccountManager.setInProcess(false)
                Result.success()
            } else {
                Result.retry()
            }
        } catch (e: IOException) {
            Result.retry()
        }
    }

    companion object {

        fun enqueueDeletion(context: Context) {

            // Runs only while a network connection is available.
            val constraints: Constraints2 = Constraints2.Builder()
                .setRequiredNetworkType(NetworkConstraint.CONNECTED)
                .build()
            // Linear backoff starting at one minute (60000 ms) between retries.
            val retryInterval = TimeUnit.MINUTES.toMillis(1)
            val workRequest: WorkerJob = WorkerJob.Builder(DeleteAccountWork::class.java)
                .setConstraints(constraints)
                .setBackoffCriteria(BackoffMode.LINEAR, retryInterval, TimeUnit.MILLISECONDS)
                .build()

            // Repeated calls keep the already queued deletion instead of adding another.
            WorkScheduler.getInstance(context)
                .enqueueUniqueWork(
                    "delete_account_work_tag",
                    UniqueWorkPolicy.KEEP,
                    workRequest
                )
        }
    }
}
