package com.rentania.mpuzzle.android.market.downloader.skins

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.jaldavo.sdk.internal.AppContextHolder
import com.jaldavo.sdk.internal.Releasable2
import com.jaldavo.sdk.internal.fW2
import com.jaldavo.sdk.internal.id0
import com.jaldavo.sdk.internal.mL2
import androidx.work.ExistingWorkPolicy
import androidx.work.WorkManager
import java.io.IOException

class SkinDownloaderWork(context: Context,
                         parameters: WorkerParameters,
                         private val mDownloader: Releasable2) :
    Worker(context, parameters) {

    companion object {
        fun enqueue() {
            // AppContextHolder must already hold a context, or the !! throws before anything is
            // queued.
            val context = AppContextHolder.getInstance().getContext()
            val constraints = id0.a()
                .b(mL2.CONNECTED)
                .a()

            val work = fW2.a(
                SkinDownloaderWork::class.java
            )
                .j(constraints)
                .b()
            // Queued under the fixed name "skin_download_work" with ExistingWorkPolicy.KEEP, the same way music
            // downloads are queued.
            WorkManager.getInstance(context!!).enqueueUniqueWork(
                "skin_download_work",
                ExistingWorkPolicy.KEEP,
                work
            )
        }
    }

    /**
     * An IOException from release gives failure, and any other exception propagates out of doWork.
     */
    override fun doWork(): ListenableWorker.Result {
        return try {
            mDownloader.release()
            ListenableWorker.Result.success()
        } catch (e: IOException) {
            ListenableWorker.Result.failure()
        }
    }
}
