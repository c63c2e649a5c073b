/*
 * Returns a pack's stored info, downloading it first when it is missing. It looks the pack up in
 * the store. If nothing is found, it asks the download manager to prepare a free download and
 * suspends until the callback reports the outcome. On success, it waits for the first finished or
 * failed event for that pack code, then reads the store again.
 */
package com.rentania.mpuzzle.android.market.downloader

import app.localization.PackageInfo2
import com.rentania.mpuzzle.android.billing.BillingHelper.PurchaseType
import com.rentania.mpuzzle.database.SocialPuzzleStore
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

class PackageProviderImpl(
    private val packDownloadProgressPublisher: PackDownloadEvents,
    private val packagesRepository: SocialPuzzleStore,
    private val downloadManager: PackDownloadManager3,
) : PackRepository {

    private suspend fun getPackageLocal(packCode: String): PackageInfo2? = packagesRepository.getPackageInfoAsync(packCode)

    /**
     * Turns the callback API into a suspend call that returns true only on onSuccess. The callback
     * may resume the continuation just once, because a second resume throws IllegalStateException.
     */
    private suspend fun prepareDownloadPackage(packCode: String) = suspendCoroutine { contd: Continuation<Boolean> ->
        downloadManager.prepareDownloadPackage(
            null,
            PrepareInfoGenerator.generatePurchasePrepareInfo(packCode, PurchaseType.FREE),
            PackDownloadCallback(contd),
        )
    }

    override suspend fun getPackage(packCode: String): PackageInfo2? {
        val localPackage = getPackageLocal(packCode)
        if (localPackage != null) {
            return localPackage
        }
        val prepareResult = prepareDownloadPackage(packCode)
        if (!prepareResult) {
            return null
        }

        // Wait until the download of this pack has finished or failed
        PackDownloadActionFlow(packDownloadProgressPublisher.packDownloadActionFlow, packCode).first()
        // Returns null if the download failed or stored nothing, since a failed event also ends
        // the wait above.
        return getPackageLocal(packCode)
    }

    class PackDownloadCallback(
        private val continuation: Continuation<Boolean>,
    ) : DownloadCallback {

        override fun onFail(throwable: Throwable) {
            continuation.resume(false)
        }

        override fun onSuccess() {
            continuation.resume(true)
        }
    }

    class PackDownloadActionFlow(
        private val source: Flow<PackDownloadAction>,
        private val packId: String,
    ) : Flow<PackDownloadAction> {
        override suspend fun collect(collector: FlowCollector<PackDownloadAction>) {
            source.collect(PackActionCollector(collector, packId))
        }

        class PackActionCollector<T>(
            private val collector: FlowCollector<T>,
            private val packId: String,
        ) : FlowCollector<T> {
            /**
             * Drops every action that is not a finish or failure for this pack, so first()
             * completes only on this pack's outcome. The cast holds because the wrapping flow's
             * source is typed as PackDownloadAction.
             */
            override suspend fun emit(value: T) {
                val item = value as PackDownloadAction
                if ((item is PackDownloadFinished || item is PackDownloadFailed) && item.packId == packId) {
                    collector.emit(value)
                }
            }
        }
    }
}
