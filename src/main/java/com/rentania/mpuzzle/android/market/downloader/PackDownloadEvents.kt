/*
 * Contract for reporting a pack download's start, progress, finish and failure, exposed as a
 * stream of actions through a Flow or a deprecated Rx subject.
 */
package com.rentania.mpuzzle.android.market.downloader

import io.reactivex.subjects.Subject
import kotlinx.coroutines.flow.Flow

interface PackDownloadEvents {

    val packDownloadActionFlow: Flow<PackDownloadAction>

    @Deprecated("use packDownloadActionFlow")
    val packDownloadActionSubject: Subject<PackDownloadAction>

    fun publishProgress(loaded: Long, total: Long, percent: Int, packId: String)

    fun onFinishDownload(packId: String)

    fun onStartDownload(packId: String)

    fun onFailDownload(packId: String)
}
