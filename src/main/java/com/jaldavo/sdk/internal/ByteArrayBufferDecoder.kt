/*
 * Wraps the byte array in a ByteBuffer, ignoring options; buffer and array share storage.
 */
package com.jaldavo.sdk.internal

import java.nio.ByteBuffer

internal class ByteArrayBufferDecoder : ByteBufferDecoder<ByteArray, ByteBuffer> {

    override fun decode(data: ByteArray, options: RequestOptions): ByteBuffer {
        return ByteBuffer.wrap(data)
    }
}
