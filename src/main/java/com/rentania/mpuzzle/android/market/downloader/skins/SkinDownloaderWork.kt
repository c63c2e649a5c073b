/*
 * Schedules and runs a one-shot WorkManager job that downloads skins through SkinDownloader.
 * enqueue builds a request that waits for a connected network and queues it as unique work, so
 * under KEEP a request made while an earlier one is still pending or running is dropped. doWork
 * calls downloadSkins once and maps an IOException to failure; other exceptions are not caught
 * here.
 */
package com.rentania.mpuzzle.android.market.downloader.skins

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.Worker
import androidx.work.WorkerParameters
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import com.rentania.utils.AppContext
import androidx.work.WorkManager
import java.io.IOException

class SkinDownloaderWork(context: Context,
                         parameters: WorkerParameters,
                         private val mDownloader: SkinDownloader) :
    Worker(context, parameters) {

    companion object {
        fun enqueue() {
            // AppContext must already hold a context, or the !! throws before anything is queued.
            val context = AppContext.getInstance().appContext
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

            val work = OneTimeWorkRequest.Builder(
                SkinDownloaderWork::class.java
            )
                .setConstraints(constraints)
                .build()
            // Queued under the fixed name "skin_download_work" with ExistingWorkPolicy.KEEP, the same way music
            // downloads are queued.
            WorkManager.getInstance(context!!).enqueueUniqueWork(
                "skin_download_work",
                ExistingWorkPolicy.KEEP,
                work
            )
        }
    }

    override fun doWork(): ListenableWorker.Result {
        return try {
            mDownloader.downloadSkins()
            ListenableWorker.Result.success()
        } catch (e: IOException) {
            // Failure rather than retry, so an I/O error ends this run and only a later enqueue
            // starts a new attempt.
            ListenableWorker.Result.failure()
        }
    }
}
