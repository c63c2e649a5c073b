package com.rentania.utils

/**
 * Progress has two fixed steps: 50 of 100 on any chunk, 100 of 100 on finish.
 */
class ListenerProgressPublisher(val listener: Downloader.ProgressListener) : PublishListener {
    override fun publishFinish() {
        listener.publishProgress(
            chunk = STEP * 2L,
            fullSize = 100L,
            percent = SecondDownloadPercent,
        )
    }

    // Reports a fixed halfway point; the loaded chunk size is not used.
    override fun publishProgress(chunkLoaded: Int) {
        listener.publishProgress(
            chunk = STEP.toLong(),
            fullSize = 100L,
            percent = FirstDownloadPercent,
        )
    }

    companion object {
        private const val STEP = 50
        private const val FirstDownloadPercent = 50
        private const val SecondDownloadPercent = 100
    }
}
