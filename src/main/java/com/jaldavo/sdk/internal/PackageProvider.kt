/*
 * Returns a pack's info from the repository. If it is not cached, a free-access purchase request
 * goes to the download manager. When that succeeds, the code suspends until a finished or
 * completed event for the pack arrives, then reads the repository again. PackCheckCallback turns
 * the callback result into a suspending Boolean, and PackFlowFilter narrows the tracker's events
 * to the one pack. Null means the pack was neither cached nor granted, or was still missing after
 * the event.
 */
package com.jaldavo.sdk.internal

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import app.localization.PackageInfo2
import com.rentania.mpuzzle.android.market.downloader.PackDownloadManager3

class PackageProvider(
    private val packDownloadProgressPublisher: PackDownloadTracker,
    private val packagesRepository: PuzzleRepository3,
    private val downloadManager: PackDownloadManager3
) : DataService {

    private suspend fun loadCachedPackage(packCode: String): PackageInfo2? {
        return packagesRepository.loadPackage(packCode)
    }

    /**
     * The callback must resume the continuation exactly once; resuming it a second time throws
     * IllegalStateException.
     */
    private suspend fun isFreeDownloadable(packCode: String): Boolean =
        suspendCoroutine { continuation ->
            downloadManager.purchaseWithCallback(
                null,
                DownloadRequestFactory.create(packCode, Offers.AccessType.FREE),
                PackCheckCallback(continuation)
            )
        }

    override suspend fun getPackage(packCode: String): PackageInfo2? {
        loadCachedPackage(packCode)?.let {
            return it
        }

        val downloadable = isFreeDownloadable(packCode)
        // A failed request returns null at once and never waits on the event flow.
        if (!downloadable) return null

        // Wait until the download of this pack has finished, then load it again.
        val finishedEvent = PackFlowFilter(packDownloadProgressPublisher.getPackStates(), packCode)
            .first()

        return loadCachedPackage(packCode)
    }

    class PackCheckCallback(private val continuation: Continuation<Boolean>) : ResultCallback2 {
        override fun onFailure(throwable: Throwable) {
            continuation.resume(false)
        }

        override fun onSuccess() {
            continuation.resume(true)
        }
    }

    class PackFlowFilter(
        private val flow: DataFlow<PackEvent>,
        private val packCode: String
    ) : DataFlow<PackEvent> {
        override suspend fun collect(collector: ValueEmitter<PackEvent>) {
            flow.collect(object : ValueEmitter<PackEvent> {
                override suspend fun emit(value: PackEvent) {
                    // Only PackEventFinished and PackEventCompleted pass this check; every other
                    // event returns early without being forwarded.
                    when (value) {
                        is PackEventFinished, is PackEventCompleted -> {}
                        else -> return
                    }
                    if (value.packCode == packCode) {
                        collector.emit(value)
                    }
                }
            })
        }
    }
}
