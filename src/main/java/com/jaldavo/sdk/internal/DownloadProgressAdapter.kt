/*
 * Forwards chunk events to a ProgressListener. Any chunk reports 50 of 100 whatever chunkLoaded
 * is, and onLoadFinished reports 100 of 100.
 */
package com.jaldavo.sdk.internal

internal class DownloadProgressAdapter(
    private val listener: HttpClient3.ProgressListener
) : ChunkLoadCallback {

    override fun onChunkLoaded(chunkLoaded: Int) {
        // Передаём фиксированные значения прогресса
        listener.onProgress(
            downloaded = 50,  // 50%
            total = 100,
            progress = 50
        )
    }

    override fun onLoadFinished() {
        listener.onProgress(
            downloaded = 100,
            total = 100,
            progress = 100
        )
    }

    companion object
}
