/*
 * Reports each download event twice: as a local broadcast through a shared helper, and as an
 * action pushed to one PublishSubject. The Flow is built from that same subject, so Flow
 * collectors and Rx subscribers see the same actions. A PublishSubject keeps nothing, so actions
 * sent before subscribing are never seen.
 */
package com.rentania.mpuzzle.android.market.downloader

import android.content.Intent
import broadcast.LocalBroadcastHelper
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.rx2.asFlow

class PackDownloadEventsImpl : PackDownloadEvents {

    private val broadcastSender = LocalBroadcastHelper.getInstance()

    @Deprecated("use packDownloadActionFlow")
    override val packDownloadActionSubject = PublishSubject.create<PackDownloadAction>()
    /**
     * Each collector of this flow subscribes to the subject on its own.
     */
    override val packDownloadActionFlow = packDownloadActionSubject.asFlow()

    override fun publishProgress(loaded: Long, total: Long, percent: Int, packId: String) {
        broadcastSender.sendUpdateDownload(percent, packId)
        packDownloadActionSubject.onNext(PackDownloadProgress(packId, percent))
    }

    override fun onFailDownload(packId: String) {
        // Failure is the only event built by hand as an Intent, adding a fixed message extra
        // beside the pack id.
        val eventIntent = Intent("com.zaldaren.mpuzzle.action.FAIL_DOWNLOAD")
        eventIntent.putExtra("com.zaldaren.mpuzzle.extra.MESSAGE", "Impossible")
        eventIntent.putExtra("com.zaldaren.mpuzzle.extra.ID", packId)
        broadcastSender.sendBroadcastIntent(eventIntent)
        packDownloadActionSubject.onNext(PackDownloadFailed(packId))
    }

    override fun onFinishDownload(packId: String) {
        broadcastSender.sendBroadcastWithPack("com.zaldaren.mpuzzle.action.DOWNLOAD_FINISH", packId)
        packDownloadActionSubject.onNext(PackDownloadFinished(packId))
    }

    override fun onStartDownload(packId: String) {
        broadcastSender.sendBroadcastWithPack("com.zaldaren.mpuzzle.action.DOWNLOAD_START", packId)
        packDownloadActionSubject.onNext(PackDownloadStarted(packId))
    }
}
