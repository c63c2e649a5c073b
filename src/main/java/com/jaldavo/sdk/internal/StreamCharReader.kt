/*
 * Adapts an InputStream to CharReader by decoding it as UTF-8 through StreamDecoder; read passes
 * on the decoder's result, and close releases the decoder.
 */
package com.jaldavo.sdk.internal

import java.io.InputStream

class StreamCharReader(stream: InputStream) : CharReader {
    private val decoder = StreamDecoder(
        input = stream,
        charset = Charsets.UTF_8
    )

    override fun read(buffer: CharArray, bufferOffset: Int, count: Int): Int {
        val readWasDone = decoder.read(buffer, bufferOffset, count)
        return readWasDone
    }

    fun close() {
        decoder.release()
    }
}
