/*
 * Size-weighted cache of image entries owned by an LruImageCache. Its b override sends oldValue to
 * the owner's weak cache, and its j override reports each entry's stored size.
 */
package com.jaldavo.sdk.internal

class SizeLruCache(
    maxSize: Long,
    private val owner: LruImageCache
) : he2<ImageCache.CacheKey, LruImageCache.CacheEntry>(maxSize) {

    // Entries leaving the strong cache are handed over to the weak cache.
    override fun b(
        key: ImageCache.CacheKey,
        oldValue: LruImageCache.CacheEntry,
        newValue: LruImageCache.CacheEntry?,
    ) {
        // newValue is ignored, so oldValue is forwarded whether or not a replacement exists.
        owner.getWeakMemoryCache().d(
            key,
            oldValue.image,
            oldValue.extras,
            oldValue.size
        )
    }

    override fun j(key: ImageCache.CacheKey, value: LruImageCache.CacheEntry): Long {
        return value.size
    }
}
