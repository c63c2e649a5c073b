/*
 * Memory cache callbacks that only hand bitmaps to a WeakMemoryCache along with their byte size.
 * Lookups always miss, and trim requests are ignored.
 */
package com.jaldavo.sdk.internal

import android.graphics.Bitmap
import coil.memory.MemoryCache

class WeakBitmapMemoryCache(private val weakMemoryCache: WeakMemoryCache) : MemoryCacheCallbacks {

    override fun get(key: MemoryCache.Key): MemoryCache.Value? = null

    override fun put(key: MemoryCache.Key, bitmap: Bitmap, extras: Map<String, Any>) {
        val size = bitmap.allocationByteCountCompat
        weakMemoryCache.set(key, bitmap, extras, size)
    }

    override fun onTrimMemory(level: Int) {
        // Do nothing.
    }
}
