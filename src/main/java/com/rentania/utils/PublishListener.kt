/*
 * Callback for publish progress in loaded chunks and for completion.
 */
package com.rentania.utils

interface PublishListener {
    fun publishFinish()
    fun publishProgress(chunkLoaded:Int)
}
