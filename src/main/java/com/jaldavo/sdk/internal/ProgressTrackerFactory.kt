/*
 * Chooses a chunk callback: a no-op when there is no listener, a size-based tracker when the total
 * size is positive, otherwise an adapter.
 */
package com.jaldavo.sdk.internal

internal class ProgressTrackerFactory {
    fun createTracker(totalSize: Long, listener: HttpClient3.ProgressListener?): ChunkLoadCallback {
        return when {
            listener == null -> NoOpChunkListener()
            totalSize > 0 -> ProgressTracker(totalSize, listener)
            else -> DownloadProgressAdapter(listener)
        }
    }
}
