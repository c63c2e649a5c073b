package com.jaldavo.sdk.internal

// Default no-op chunk load callback
class NoOpChunkListener : ChunkLoadCallback {
    /**
     * Ignores each chunk count; finishing a load does nothing either.
     */
    override fun onChunkLoaded(chunkLoaded: Int) {

    }

    override fun onLoadFinished() {

    }
}
