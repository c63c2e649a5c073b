/*
 * Hands out a new default-constructed ObjectPool on each createPool call.
 */
package com.jaldavo.sdk.internal

object ObjectPoolFactory{
    private val emptyPool: ObjectPool<Any> = ObjectPool(0)

    @JvmStatic
    fun <V: Any> createPool(): ObjectPool<V> {
        return ObjectPool()
    }
}
