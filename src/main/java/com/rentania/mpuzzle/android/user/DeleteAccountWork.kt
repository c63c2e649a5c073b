/*
 * Deletes the user account from a WorkManager background job. enqueueDeletion builds a one-time
 * request that waits for a network connection and retries with a linear one-minute backoff. It
 * enqueues the request under a unique name with KEEP, so a run that is still pending is kept
 * rather than replaced. doWork blocks on the shop server's delete call. On success it clears the
 * account manager's in-process flag; on an unsuccessful reply or an IO failure it asks WorkManager
 * to retry.
 */
package com.rentania.mpuzzle.android.user

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.evrito.api.ApiServers
import java.io.IOException
import java.util.concurrent.TimeUnit

class DeleteAccountWork(
    appContext: Context,
    workerParams: WorkerParameters,
    private val evritoApi: ApiServers,
    private val evritoAccountManager: AccountDeleteManager
) : Worker(appContext, workerParams) {

    override fun doWork(): Result {
        return try {
            if (evritoApi.shopServer.scheduleDeleteUserAccount().blockingGet().isSuccess()) {

                evritoAccountManager.isAccountDeleteInProcess = false
                Result.success()
            } else {
                Result.retry()
            }
        } catch (e: IOException) {
            Result.retry()
        } catch (e: RuntimeException) {
            // An IOException wrapped in a RuntimeException counts as a network failure and is
            // retried; any other runtime error is rethrown and fails the work.
            if (e.cause is IOException) Result.retry() else throw e
        }
    }

    companion object {

        fun enqueueDeletion(context: Context) {

            val constraints: Constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
            val retryInterval = TimeUnit.MINUTES.toMillis(1)
            val workRequest: OneTimeWorkRequest = OneTimeWorkRequest.Builder(DeleteAccountWork::class.java)
                .setConstraints(constraints)
                .setBackoffCriteria(BackoffPolicy.LINEAR, retryInterval, TimeUnit.MILLISECONDS)
                .build()

            WorkManager.getInstance(context)
                .enqueueUniqueWork(
                    "delete_account_work_tag",
                    ExistingWorkPolicy.KEEP,
                    workRequest
                )
        }
    }
}
