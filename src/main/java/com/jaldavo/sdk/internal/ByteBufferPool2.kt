/*
 * Contract for a pool that hands out byte buffers of a requested size and takes them back.
 */
package com.jaldavo.sdk.internal

import java.nio.ByteBuffer

internal interface ByteBufferPool2 {

    fun obtain(size: Int): ByteBuffer

    fun release(instance: ByteBuffer)
}
