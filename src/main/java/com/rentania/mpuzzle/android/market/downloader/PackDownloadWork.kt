/*
 * Runs one pack download as a WorkManager job. doWork reads the product code and succeeds at once
 * if the package is already stored. Otherwise it loads the product, decodes the package from the
 * input data and logs analytics. It then downloads and saves the package while publishing progress
 * to listeners and to the notification. On a failed run, non-daily products are recorded in the
 * failed-download repository and listeners get onFailDownload before the job returns failure.
 */
package com.rentania.mpuzzle.android.market.downloader

import android.content.Context
import android.os.Build
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.work.ForegroundInfo
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.rentania.mpuzzle.android.game.fragments.shop.ProductRepository
import com.rentania.mpuzzle.android.market.downloader.fail.FailedDownloadRepository
import com.rentania.mpuzzle.database.SocialPuzzleStore
import com.rentania.utils.analytics.BaseAnalyticsManager
import com.rentania.utils.analytics.EvritoAnalyticsManager
import com.google.common.util.concurrent.ListenableFuture

class PackDownloadWork(
    context: Context,
    workerParams: WorkerParameters,
    private val downloadProgressPublisher: PackDownloadEvents,
    private val downloadNotificationManager: PackageNotifier,
    private val packageDownloader: PackageDownloader,
    private val packageSaver: PackageSaver,
    private val productRepository: ProductRepository,
    notificationChecker: NotificationChecker,
    private val socialPuzzleStore: SocialPuzzleStore,
    private val failedDownloadRepository: FailedDownloadRepository,
    private val analyticsManager: BaseAnalyticsManager,
    private val evritoAnalyticsManager: EvritoAnalyticsManager,
) : Worker(context, workerParams) {

    /**
     * This runs once per worker instance, before doWork.
     */
    init { notificationChecker.checkAndNotify() }

    override fun getForegroundInfoAsync(): ListenableFuture<ForegroundInfo> {
        // On API 31 and above this method throws. Below that, a notification with no title is
        // created first, so its id and notification exist when ForegroundInfo is built.
        if (Build.VERSION.SDK_INT >= 31) {
            throw RuntimeException("getForegroundInfoAsync called on api ${Build.VERSION.SDK_INT}")
        } else {
            downloadNotificationManager.createProgressForegroundNotification(null)

            return CallbackToFutureAdapter.getFuture { completer ->
                completer.set(ForegroundInfo(downloadNotificationManager.notificationId, downloadNotificationManager.notification))
                // The resolver's return value serves only as the future's debug tag; the result is
                // already set above.
                completer
            }
        }
    }

    override fun doWork(): Result {
        val inputData = inputData
        // A missing "code" key throws here through !!, so the run ends with an exception rather
        // than Result.failure.
        val productId = inputData.getString("code")!!

        // The pack is already stored, so any earlier failure record is cleared and the job
        // finishes without downloading.
        if (socialPuzzleStore.isPackageExist(productId)) {
            failedDownloadRepository.deleteSync(productId)
            return Result.success()
        }

        val packInfo = productRepository.getProductSync(productId)
        if (packInfo != null) {
            val pack = DownloadPackageCodec.decode(inputData, packInfo)
            // The second argument is true on retries, when runAttemptCount is above zero. This
            // tracking runs before the download, whatever its outcome.
            trackDownloadResult(pack, runAttemptCount > 0)

            if (downloadPack(pack)) {
                failedDownloadRepository.deleteSync(productId)
                return Result.success()
            }
        }

        // This is reached when the product is unknown or the download or save failed. Daily packs
        // and unknown products are never added to the failed list.
        if (packInfo != null && !packInfo.isDaily)
            failedDownloadRepository.add(productId)

        downloadProgressPublisher.onFailDownload(productId)
        return Result.failure()
    }

    private fun trackDownloadResult(pack: DownloadPackage, loaded: Boolean) {
        evritoAnalyticsManager.sendPackDownloadStarted(pack, loaded)

        BaseAnalyticsManager.sendPackDownloadedEvent(pack.itemId, pack.purchaseInfo.purchaseMethod.type)
    }

    private fun downloadPack(pack: DownloadPackage): Boolean {
        // API 31+ posts a foreground notification titled with the pack name, while older versions
        // set the title instead.
        if (Build.VERSION.SDK_INT >= 31) {
            downloadNotificationManager.createProgressForegroundNotification(pack.name)
        } else {
            downloadNotificationManager.showNotificationTitle(pack.name)
        }

        pause(500)
        downloadProgressPublisher.onStartDownload(pack.itemId)

        val imagePackage = packageDownloader.downloadPackage(pack) { done, total, percentage ->
            updateProgress(pack, done, total, percentage)
        }

        // The progress notification is closed before saving, so it is gone on both success and
        // failure.
        downloadNotificationManager.closeNotification()

        // Success requires both the download and the save to return non-null, and only then do
        // listeners get onFinishDownload.
        if (imagePackage != null) {
            val savedPackage = packageSaver.savePackage(pack, imagePackage)
            if (savedPackage != null) {
                downloadNotificationManager.showNotificationComplete(pack, savedPackage)
                downloadProgressPublisher.onFinishDownload(pack.itemId)
                return true
            }
        }

        return false
    }

    private fun updateProgress(pack: DownloadPackage, done: Long, total: Long, percentage: Int) {
        val productId = pack.itemId
        // The stored progress is floored at 1, so 0 becomes 1 and 37 stays 37. Listeners and the
        // notification still get the raw percentage.
        pack.progress = percentage.coerceAtLeast(1)
        downloadProgressPublisher.publishProgress(done, total, percentage, productId)
        downloadNotificationManager.showNotificationProgress(done, total, percentage)
    }

    private fun pause(time: Long) {
        try {
            Thread.sleep(time)
        } catch (exception: InterruptedException) {
            // An interrupt only shortens the 500 ms wait; the stack trace is printed and the
            // download goes on.
            exception.printStackTrace()
        }
    }

    companion object {}
}
