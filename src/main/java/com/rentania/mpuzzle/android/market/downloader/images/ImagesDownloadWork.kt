/*
 * Runs an image download order as a WorkManager worker while keeping a progress notification up to
 * date. doWork stops the start trace, then startImagesDownload creates the foreground notification
 * on API 31 and later, passes handleOrder two callbacks that set the notification title and
 * progress, and closes the notification once handleOrder returns. getForegroundInfoAsync supplies
 * that notification's id and object in an already-completed future, and refuses to run on API 31
 * and later.
 */
package com.rentania.mpuzzle.android.market.downloader.images

import android.content.Context
import android.os.Build
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.work.ForegroundInfo
import androidx.work.ListenableWorker
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.download.ImageDownloader
import com.rentania.utils.ImageDownloadStartTrace
import com.rentania.mpuzzle.android.market.downloader.PackageNotifier
import com.google.common.util.concurrent.ListenableFuture

class ImagesDownloadWork(context: Context, parameters: WorkerParameters,
                         private val notificationProvider: PackageNotifier,
                         private var imagesDownloadManager: ImageDownloader) :
    Worker(context, parameters) {

    private fun startImagesDownload() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
            notificationProvider.createProgressForegroundNotification(null)

        imagesDownloadManager.handleOrder({ notificationProvider.showNotificationTitle(it.getName()) },
                                { notificationProvider.showNotificationProgress(it.toInt()) })

        notificationProvider.closeNotification()
    }

    companion object {}

    override fun doWork(): ListenableWorker.Result {
        ImageDownloadStartTrace.trace?.stop()

        startImagesDownload()

        // Success is returned whenever handleOrder returns; an exception from it propagates out of
        // doWork instead.
        return ListenableWorker.Result.success()
    }

    override fun getForegroundInfoAsync(): ListenableFuture<ForegroundInfo> {
        val currentVersion = Build.VERSION.SDK_INT
        if (currentVersion >= Build.VERSION_CODES.S) {
            // On S and later the notification comes from startImagesDownload, so reaching this
            // method there throws.
            throw RuntimeException("getForegroundInfoAsync called on api $currentVersion")
        }
        notificationProvider.createProgressForegroundNotification(null)

        return CallbackToFutureAdapter.getFuture {
            it.set(ForegroundInfo(notificationProvider.notificationId,
                              notificationProvider.notification))
        }
    }

}
