package com.rentania.mpuzzle.android.market.downloader

import android.content.Context
import android.os.Build
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.jaldavo.sdk.internal.Action
import com.jaldavo.sdk.internal.AnalyticsManager
import com.jaldavo.sdk.internal.AnalyticsTracker2
import com.jaldavo.sdk.internal.CodeRepository
import com.jaldavo.sdk.internal.ForegroundInfo
import com.jaldavo.sdk.internal.ForegroundNotifier
import com.jaldavo.sdk.internal.FutureBuilder
import com.jaldavo.sdk.internal.Offers
import com.jaldavo.sdk.internal.Pack
import com.jaldavo.sdk.internal.PackDownloadTracker
import com.jaldavo.sdk.internal.PackDownloader
import com.jaldavo.sdk.internal.PackMapper
import com.jaldavo.sdk.internal.PlayerController2
import com.jaldavo.sdk.internal.ProductRepository2
import com.jaldavo.sdk.internal.PuzzleRepository3
import com.google.common.util.concurrent.ListenableFuture

class PackDownloadWork(
    context: Context,
    params: WorkerParameters,
    private val progressPublisher: PackDownloadTracker,
    private val notificationManager: ForegroundNotifier,
    private val packDownloader: PackDownloader,
    private val packageSaver: PackageSaver,
    private val shopHelper: ProductRepository2,
    lowMemoryNotifier: Action,
    private val packagesRepository: PuzzleRepository3,
    private val failedDownloadRepository: CodeRepository,
    private val baseAnalyticsManager: AnalyticsTracker2,
    private val evritoAnalyticsManager: AnalyticsManager,
    private val behaviourManager: PlayerController2
) : Worker(context, params) {

    /**
     * Runs once per worker construction, before doWork.
     */
    init { lowMemoryNotifier.perform() }

    /**
     * On API 31 and later this throws instead of returning foreground info.
     */
    override fun getForegroundInfoAsync(): ListenableFuture<ForegroundInfo> {
        if (Build.VERSION.SDK_INT >= 31) {
            throw RuntimeException("getForegroundInfoAsync called on api ${Build.VERSION.SDK_INT}")
        } else {
            notificationManager.setMessage(null)

            return FutureBuilder.getFuture { completer ->
                completer.set(ForegroundInfo( notificationManager.notificationId, notificationManager.buildNotification()))
                completer
            }
        }
    }

    /**
     * The product code comes from input key "code", and a missing key throws. An installed pack
     * succeeds and clears its failed record. An unknown product fails without recording. A failed
     * download or save fails and is recorded unless the product is in the special category.
     */
    override fun doWork(): Result {
        val inputData = inputData
        val productId = inputData.getString("code")!!

        if (packagesRepository.hasPackage(productId)) {
            failedDownloadRepository.removeCode(productId)
            return Result.success()
        }

        val packInfo = shopHelper.getProduct(productId)
        if (packInfo != null) {
            val pack = PackMapper.parsePack(inputData, packInfo)
            // The second argument is true on any retry, when runAttemptCount is above 0.
            trackDownloadResult(pack, runAttemptCount > 0)

            if (downloadPack(pack)) {
                failedDownloadRepository.removeCode(productId)
                return Result.success()
            }
        }

        if (packInfo != null && !packInfo.isInSpecialCategory)
            failedDownloadRepository.add(productId)

        progressPublisher.onPackCompleted(productId)
        return Result.failure()
    }

    private fun trackDownloadResult(pack: Pack, loaded: Boolean) {
        val isLogged = behaviourManager.isLoading

        // Counts as paid only when isLoading is true and the access type is MONEY or
        // NON_PAYERS_OFFER.
        val isPaid = isLogged && when (pack.purchaseInfo.accessType) {
            Offers.AccessType.MONEY, Offers.AccessType.NON_PAYERS_OFFER -> true
            else -> false
        }

        evritoAnalyticsManager.trackPackDownloadStarted(pack, loaded, isPaid)

        baseAnalyticsManager.trackPackDownloaded(pack.productId, pack.purchaseInfo.accessType.type)
    }

    private fun downloadPack(pack: Pack): Boolean {
        // API 31 and later put the pack name in the message, and older versions put it in the
        // title.
        if (Build.VERSION.SDK_INT >= 31) {
            notificationManager.setMessage(pack.name)
        } else {
            notificationManager.setTitle(pack.name)
        }

        pause(500)
        progressPublisher.onPackFailed(pack.productId)

        val imagePackage = packDownloader.download(pack) { done, total, percentage ->
            updateProgress(pack, done, total, percentage)
        }

        // Hidden whether or not the download returned a package.
        notificationManager.hide()

        // Success needs both a downloaded package and a non-null save result. Otherwise this
        // returns false.
        if (imagePackage != null) {
            val savedPackage = packageSaver.save(pack, imagePackage)
            if (savedPackage != null) {
                notificationManager.bindDownload(pack, savedPackage)
                progressPublisher.onPackStarted(pack.productId)
                return true
            }
        }

        return false
    }

    private fun updateProgress(pack: Pack, done: Long, total: Long, percentage: Int) {
        val productId = pack.productId
        // Stored progress never drops below 1, e.g. a reported 0 is stored as 1. The publisher and
        // notification still receive the raw percentage.
        pack.setProgress(percentage.coerceAtLeast(1))
        progressPublisher.onPackProgress(done, total, percentage, productId)
        notificationManager.showProgress(done, total, percentage)
    }

    private fun pause(time: Long) {
        try {
            // An interruption is logged and swallowed, and the caller carries on. The thread's
            // interrupt flag is left cleared.
            Thread.sleep(time)
        } catch (exception: InterruptedException) {
            exception.printStackTrace()
        }
    }

    companion object
}
