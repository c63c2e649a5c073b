/*
 * Coil MemoryCache joining a strong and a weak cache: lookups try the strong one first and fall
 * back to the weak one, trims reach both, and writes go only to the strong one.
 */
package com.jaldavo.sdk.internal

import coil.memory.MemoryCache

class CompositeMemoryCache(
    private val strongMemoryCache: MemoryCacheCallbacks,
    private val weakMemoryCache: WeakMemoryCache
) : MemoryCache {

    override fun trimMemory(level: Int) {
        strongMemoryCache.trimMemory(level)
        weakMemoryCache.trimMemory(level)
    }

    override fun get(key: MemoryCache.Key): MemoryCache.Value? {
        return strongMemoryCache.get(key) ?: weakMemoryCache.get(key)
    }

    override fun set(key: MemoryCache.Key, value: MemoryCache.Value) {
        // Key and value extras are converted with MemoryCacheExtras.toMap before storing.
        val key2 = key.copy(extras = MemoryCacheExtras.toMap(key.extras))
        val value2 = MemoryCacheExtras.toMap(value.extras)
        strongMemoryCache.set(key2, value.bitmap, value2)
    }
}
