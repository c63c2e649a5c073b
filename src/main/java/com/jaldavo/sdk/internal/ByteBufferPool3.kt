/*
 * Singleton over BufferPool2: take asks for size 8196, put recycles.
 */
package com.jaldavo.sdk.internal

internal object ByteBufferPool3 : BufferPool2() {

    fun put(array: ByteArray) = recycle(array)

    fun take(): ByteArray = super.take(8196)
}
