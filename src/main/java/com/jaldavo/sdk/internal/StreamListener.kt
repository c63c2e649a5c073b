/*
 * Declares callbacks for events on numbered streams: incoming data, response headers, request
 * headers and resets. NONE is a shared implementation that ignores everything.
 */
package com.jaldavo.sdk.internal

import java.io.IOException

interface StreamListener {
    companion object {
        // Skips incoming data and accepts every stream.
        @JvmField
        val NONE: StreamListener = object : StreamListener {
            @Throws(IOException::class)
            override fun onData(streamId: Int, source: BufferedSource2, byteCount: Int, last: Boolean): Boolean {
                // Consumes the byteCount bytes without reading them, so the source moves past this
                // chunk.
                source.skip(byteCount)
                return true
            }
            
            // Resets are ignored.
            override fun onReset(streamId: Int, errorCode: StreamErrorCode) {
            }
            
            override fun onHeaders(streamId: Int, responseHeaders: List<StreamHeader>, last: Boolean): Boolean {
                return true
            }
            
            override fun onRequest(streamId: Int, requestHeaders: List<StreamHeader>): Boolean {
                return true
            }
        }
    }

    /**
     * May throw IOException while reading from source.
     */
    @Throws(IOException::class)
    fun onData(streamId: Int, source: BufferedSource2, byteCount: Int, last: Boolean): Boolean
    fun onReset(streamId: Int, errorCode: StreamErrorCode)
    fun onHeaders(streamId: Int, responseHeaders: List<StreamHeader>, last: Boolean): Boolean
    fun onRequest(streamId: Int, requestHeaders: List<StreamHeader>): Boolean
}
