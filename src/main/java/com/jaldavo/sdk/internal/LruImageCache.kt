/*
 * Two-tier image store. Entries whose size fits within getMaxSize() go into a SizeLruCache keyed
 * by CacheKey, and larger ones go to the weak Dd5 cache. SizeLruCache also passes entries back to
 * that same weak cache through this owner.
 */
package com.jaldavo.sdk.internal

class LruImageCache(
    maxSize: Long,
    private val weakMemoryCache: Dd5
) : ImageStore {
    /**
     * Passing this lets SizeLruCache reach weakMemoryCache later; the constructor property is
     * assigned before this initializer runs.
     */
    private val lruCache = SizeLruCache(maxSize, this)

    fun getMaxSize(): Long = lruCache.d()
    override val size: Long
        get() = lruCache.e()

    fun getWeakMemoryCache(): Dd5 = weakMemoryCache

    override fun clear() = lruCache.a()
    override fun trimToSize(maxSize: Long) = lruCache.k(maxSize)

    override fun put(
        key: ImageCache.CacheKey,
        image: SpriteFrame,
        extras: Map<String, Any>,
        size: Long
    ) {
        // A size equal to the maximum still fits, e.g. size 100 with max 100 stays strong.
        if (size <= getMaxSize()) {
            lruCache.f(key, CacheEntry(image, extras, size))
        } else {
            // Too large for the strong cache: drop any old entry and keep it only weakly.
            lruCache.h(key)
            weakMemoryCache.d(key, image, extras, size)
        }
    }

    override fun getCached(key: ImageCache.CacheKey): ImageCache.CacheValue? {
        val cacheEntry = lruCache.c(key) ?: return null
        // The stored size is dropped; only image and extras reach the caller.
        return ImageCache.CacheValue(cacheEntry.image, cacheEntry.extras)
    }

    override fun remove(key: ImageCache.CacheKey): Boolean {
        return lruCache.h(key) != null
    }

    class CacheEntry(
        val image: SpriteFrame,
        val extras: Map<String, Any>,
        val size: Long
    )
}
