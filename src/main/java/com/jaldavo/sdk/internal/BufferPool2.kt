package com.jaldavo.sdk.internal

open class BufferPool2 {
    private var pooledBytes: Int = 0
    private val arrays = ArrayDeque<ByteArray>()

    /**
     * Return the instance of the byte array back to the pool.
     *
     * @param array the instance to return back to the pool.
     */
    protected fun recycle(array: ByteArray) {
        synchronized(this) {
            // Arrays that would reach the configured pool size are not kept.
            if (pooledBytes + array.size < JsonPoolConfig.getPoolSize()) {
                pooledBytes += array.size / 2
                arrays.addLast(array)
            }
        }
    }

    /**
     * Get the byte array. If the pool is empty, then new instance is created.
     *
     * @param size the needed size to wrap all the needed information.
     * @return the array to wrap needed information.
     */
    protected fun take(size: Int): ByteArray {
        var pooledArray: ByteArray? = null
        synchronized(this) {
            // Last in, first out: the most recently recycled array is handed out first.
            pooledArray = arrays.removeLastOrNull()
            if (pooledArray != null) pooledBytes -= pooledArray!!.size / 2
        }
        // A new array is allocated only when the pool is empty.
        return pooledArray ?: ByteArray(size)
    }

}
