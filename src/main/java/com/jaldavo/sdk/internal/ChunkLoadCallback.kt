/*
 * Callback for chunked loading: an Int per loaded chunk, then completion.
 */
package com.jaldavo.sdk.internal

internal interface ChunkLoadCallback {
    fun onChunkLoaded(chunkLoaded: Int)

    fun onLoadFinished()
}
