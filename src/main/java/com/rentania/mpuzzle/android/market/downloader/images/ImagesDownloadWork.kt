package com.rentania.mpuzzle.android.market.downloader.images

import android.content.Context
import android.os.Build
import androidx.work.ListenableWorker
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.jaldavo.sdk.internal.ForegroundNotifier
import com.jaldavo.sdk.internal.ImagesDownloadManager
import com.jaldavo.sdk.internal.PerformanceTracer
import com.jaldavo.sdk.internal.jh1
import com.jaldavo.sdk.internal.wO
import com.google.common.util.concurrent.ListenableFuture

class ImagesDownloadWork(context: Context, parameters: WorkerParameters,
                         private val notificationProvider: ForegroundNotifier,
                         private var imagesDownloadManager: ImagesDownloadManager) :
    Worker(context, parameters) {

    private fun startImagesDownload() {
        // On API S and newer getForegroundInfoAsync throws, so the message is cleared here
        // instead. Older versions clear it there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
            notificationProvider.setMessage(null)

        // The title follows the item being downloaded, and progress is narrowed with toInt before
        // it is shown.
        imagesDownloadManager.download({notificationProvider.setTitle(it.getName())},
                                { notificationProvider.updateProgress(it.toInt()) })

        // Reached only if download returns normally.
        notificationProvider.hide()
    }

    companion object {}

    override fun doWork(): ListenableWorker.Result {
        // Stops the current trace, if there is one, before the long blocking download starts.
        PerformanceTracer.instance.getCurrentTrace()?.stop()

        startImagesDownload()

        return ListenableWorker.Result.success()
    }

    override fun getForegroundInfoAsync(): ListenableFuture<jh1> {
        val currentVersion = Build.VERSION.SDK_INT
        if (currentVersion >= Build.VERSION_CODES.S) {
            // This path is expected only below API S, so reaching it on S or newer is treated as
            // an error.
            throw RuntimeException("getForegroundInfoAsync called on api $currentVersion")
        }
        notificationProvider.setMessage(null)

        return wO.a {
            return@a it.c(jh1(notificationProvider.notificationId,
                              notificationProvider.buildNotification()))
        }
    }

}
