/*
 * Maps PublishListener calls onto FileDownloader.ProgressListener at fixed steps out of 100. Any
 * chunk reports 50 at 50 percent, and finish reports 100 at 100 percent.
 */
package com.rentania.utils

class ListenerProgressPublisher(val listener: FileDownloader.ProgressListener) : PublishListener {
    override fun publishFinish() {
        listener.publishProgress(
            STEP * 2L,
            100L,
            SecondDownloadPercent,
        )
    }

    // Reports a fixed halfway point; the loaded chunk size is not used.
    override fun publishProgress(chunkLoaded: Int) {
        listener.publishProgress(
            STEP.toLong(),
            100L,
            FirstDownloadPercent,
        )
    }

    companion object {
        private const val STEP = 50
        private const val FirstDownloadPercent = 50
        private const val SecondDownloadPercent = 100
    }
}
