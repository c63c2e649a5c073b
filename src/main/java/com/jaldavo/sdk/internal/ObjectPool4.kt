package com.jaldavo.sdk.internal

import pool.Pool

/**
 * Fixed-capacity pool; instances are handed back last in, first out.
 */
internal open class ObjectPool4<T : Any>(maxPoolSize: Int) : Pool<T> {
    /**
     * Constructor.
     *
     * @param maxPoolSize The max pool size.
     */
    init {
        if (maxPoolSize <= 0) {
            throw IllegalArgumentException("The max pool size must be > 0")
        }
    }

    // Storage for the pool.
    private val elements = arrayOfNulls<Any>(maxPoolSize)

    // Current pool size.
    private var size = 0

    /**
     * Check whether the pool contains the instance.
     *
     * @param instance Instance.
     * @return The flag.
     */
    private fun containsInstance(instance: T): Boolean {
        for (i in 0 until size) {
            if (elements[i] === instance) {
                return true
            }
        }
        return false
    }

    override fun release(instance: T): Boolean {
        // Identity check across pooled slots; releasing an instance already in the pool throws.
        if (containsInstance(instance)) {
            throw IllegalStateException("Already in the pool!")
        }
        // When full, the instance is not kept and false is returned.
        if (size < elements.size) {
            elements[size] = instance
            size++
            return true
        }
        // If we reach here the pool is full.
        return false
    }

    /**
     * Returns the most recently released instance, or null when the pool is empty.
     */
    override fun acquire(): T? {
        if (size > 0) {
            val lastPooledIndex = size - 1
            val instance = elements[lastPooledIndex] as T
            // Clears the slot so the pool keeps no reference to a handed-out instance.
            elements[lastPooledIndex] = null
            size--
            return instance
        }
        return null
    }
}
