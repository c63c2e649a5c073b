/*
 * A PublishListener that ignores finish and progress events.
 */
package com.rentania.utils

class EmptyPublishListener : PublishListener {
    override fun publishFinish() {
    }

    override fun publishProgress(chunkLoaded: Int) {
    }
}
