/*
 * Relays pack download callbacks to two channels: each callback sends a local broadcast and also
 * emits a matching event onto a shared subject that subscribers read through pack_states. Started,
 * progress, completed and failed map to PackRequest, PackDownloadProgress, PackEventCompleted and
 * PackEventFinished respectively.
 */
package com.jaldavo.sdk.internal

import android.content.Intent
import com.rentania.mpuzzle.android.market.downloader.PackDownloadProgressPublisher
import com.rentania.mpuzzle.android.market.downloader.PackDownloadProgress

class DownloadEventPublisher : PackDownloadProgressPublisher {
    private val localBroadcast = LocalBroadcast.getInstance()
    override val packStateStream: BooleanSubject<PackEvent> = BooleanSubject.create()
    override val pack_states: DataFlow<PackEvent> = packStateStream.asDataFlow()

    override fun onPackCompleted(packId: String) {
        localBroadcast.sendAction("com.zaldaren.mpuzzle.action.DOWNLOAD_FINISH", packId)
        packStateStream.emit(PackEventCompleted(packId))
    }

    /**
     * Failure builds an intent carrying the message and pack id as extras, unlike the other
     * callbacks, which use sendAction or sendProgress.
     */
    override fun onPackFailed(packId: String) {
        val intent = Intent("com.zaldaren.mpuzzle.action.FAIL_DOWNLOAD")
        intent.putExtra("com.zaldaren.mpuzzle.extra.MESSAGE", "Impossible")
        intent.putExtra("com.zaldaren.mpuzzle.extra.ID", packId)
        localBroadcast.sendBroadcast(intent)
        packStateStream.emit(PackEventFinished(packId))
    }

    override fun onPackStarted(packId: String) {
        localBroadcast.sendAction("com.zaldaren.mpuzzle.action.DOWNLOAD_START", packId)
        packStateStream.emit(PackRequest(packId))
    }

    /**
     * Only percent and packId are forwarded; loaded and total are not used.
     */
    override fun onPackProgress(loaded: Long, total: Long, percent: Int, packId: String) {
        localBroadcast.sendProgress(percent, packId)
        packStateStream.emit(PackDownloadProgress(packId, percent))
    }
}
