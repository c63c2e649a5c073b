/*
 * Turns chunk sizes into whole-percent progress and forwards a value only when the percent rises,
 * then a final 100 on finish.
 */
package com.rentania.utils

class ChunkProgressTracker(
    private val totalSize: Long,
    private val listener: FileDownloader.ProgressListener
) : PublishListener {
    private var loadedSize: Long = 0
    private var lastPercent = 0

    override fun publishFinish() {
        listener.publishProgress(
            totalSize,
            totalSize,
            100
        )
    }

    override fun publishProgress(chunkLoaded: Int) {
        loadedSize += chunkLoaded
        val div = totalSize
        // Integer division truncates: with totalSize 1000, chunks of 15 and then 10 give 1 and
        // then 2. A totalSize of zero makes this division throw.
        val percent = (100 * loadedSize / div).toInt()
        if (percent > lastPercent) {
            listener.publishProgress(loadedSize, totalSize, percent)
            lastPercent = percent
        }
    }
}
