@file:JvmName("BufferPool3")

package com.jaldavo.sdk.internal

/**
 * Shared pool of 4096-byte arrays.
 */
val bufferPool: ObjectPool5<ByteArray> = object : BasePool<ByteArray>(128) {
    // Every pooled array is exactly 4096 bytes, matching the pool's documented size.
    override fun createInstance(): ByteArray = ByteArray(4096)
}
