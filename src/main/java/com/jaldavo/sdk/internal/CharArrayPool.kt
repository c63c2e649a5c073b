/*
 * Synchronized reuse of char buffers: release keeps an array only while the pooled total stays
 * below JsonPoolConfig.poolSize, and acquire returns the most recently released array or allocates
 * a new one of the requested size.
 */
package com.jaldavo.sdk.internal

internal open class CharArrayPool {
    private var pooledSize = 0
    private val buffers: ArrayDeque<CharArray> = ArrayDeque()

    protected fun release(array: CharArray) {
        synchronized(this) {
            if (pooledSize + array.size < JsonPoolConfig.poolSize) {
                pooledSize += array.size
                buffers.addLast(array)
            }
        }
    }

    protected fun acquire(size: Int): CharArray {
        val buffer: CharArray?
        synchronized(this) {
            buffer = buffers.removeLastOrNull()
            if (buffer != null) pooledSize -= buffer.size
        }
        return buffer ?: CharArray(size)
    }
}
