/*
 * Turns chunk-size callbacks into percentage progress. It adds each chunk to a running total and
 * notifies the listener only when the whole percent rises. On finish it always reports 100%.
 */
package com.jaldavo.sdk.internal

internal class ProgressTracker(
    private val totalSize: Long,
    private val listener: HttpClient3.ProgressListener
) : ChunkLoadCallback {
    private var bytesLoaded = 0L
    private var lastReportedPercent = 0

    override fun onChunkLoaded(chunkLoaded: Int) {
        bytesLoaded += chunkLoaded
        // Integer division floors the result: with a total of 1000 and 15 bytes loaded, it gives
        // 1. A totalSize of 0 makes this throw ArithmeticException.
        val progress = (bytesLoaded * 100 / totalSize).toInt()

        if (progress > lastReportedPercent) {
            listener.onProgress(bytesLoaded, totalSize, progress)
            lastReportedPercent = progress
        }
    }

    /**
     * Called when loading has finished.
     */
    override fun onLoadFinished() {
        listener.onProgress(totalSize, totalSize, 100)
    }

    companion object
}
