/*
 * Two-tier bitmap cache: a strong LRU, bounded by summed entry sizes, backed by a weak cache.
 * Bitmaps larger than the whole LRU go straight to the weak cache. The inner LRU hands every entry
 * it drops back to the weak cache, so a bitmap leaving the strong tier can still be found while it
 * is reachable.
 */
package com.jaldavo.sdk.internal

import android.content.ComponentCallbacks2.TRIM_MEMORY_BACKGROUND
import android.content.ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW
import android.content.ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN
import android.graphics.Bitmap

import coil.memory.MemoryCache

class BitmapMemoryCache(
    maxSize: Int,
    private val weakCache: WeakMemoryCache,
) : MemoryCacheCallbacks {

    private val lruCache = BitmapLruCache(maxSize, this)

    val maxSize get() = lruCache.maxSize()

    val size get() = lruCache.size()

    override fun trimMemory(level: Int) {
        // Background level and above empties the LRU. The range from running-low up to, but not
        // including, UI-hidden halves it, so a size of 800 trims to 400. UI-hidden itself falls in
        // neither branch.
        if (level >= TRIM_MEMORY_BACKGROUND) {
            clearCache()
        } else if (level in TRIM_MEMORY_RUNNING_LOW until TRIM_MEMORY_UI_HIDDEN) {
            lruCache.trimToSize(size / 2)
        }
    }

    override fun get(key: MemoryCache.Key): MemoryCache.Value? {
        return lruCache[key]?.run { MemoryCache.Value(bitmap, extras) }
    }

    override fun set(key: MemoryCache.Key, bitmap: Bitmap, extras: Map<String, Any>) {
        val cacheValue = bitmap.sizeOf()
        // Sizes come from bitmap.sizeOf(), the same unit as maxSize, because the LRU's sizeOf
        // returns the stored size.
        if (cacheValue <= maxSize) {
            lruCache.put(key, CacheEntry(bitmap, extras, cacheValue))
        } else {
            // The key is dropped from the LRU so an older strong entry cannot shadow the oversized
            // bitmap now placed in the weak cache.
            lruCache.remove(key)
            weakCache.set(key, bitmap, extras, cacheValue)
        }
    }

    fun clearCache() {
        lruCache.evictAll()
    }

    class BitmapLruCache(
        maxSize: Int,
        private val owner: BitmapMemoryCache,
    ) : BaseLruCache<MemoryCache.Key, CacheEntry>(maxSize) {

        override fun sizeOf(key: MemoryCache.Key, value: CacheEntry) = value.size

        /**
         * The evicted flag is ignored: whatever removed the entry, its bitmap, extras and size
         * move to the weak cache.
         */
        override fun entryRemoved(evicted: Boolean, key: MemoryCache.Key, oldValue: CacheEntry, newValue: CacheEntry?) {
            owner.weakCache.set(key, oldValue.bitmap, oldValue.extras, oldValue.size)
        }
    }

    class CacheEntry(val bitmap: Bitmap, val extras: Map<String, Any>, val size: Int)
}
