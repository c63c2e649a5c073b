/*
 * Picks a progress publisher depending on whether a listener exists and the total size is known.
 */
package com.rentania.utils

class ProgressPublisherFactory {
    fun createProgressPublisher(totalSize: Long, listener: FileDownloader.ProgressListener?): PublishListener {
        return when {
            // A size of zero or less skips chunk tracking.
            listener != null && totalSize > 0 -> ChunkProgressTracker(totalSize, listener)
            listener != null -> ListenerProgressPublisher(listener)
            else -> EmptyPublishListener()
        }
    }
}
