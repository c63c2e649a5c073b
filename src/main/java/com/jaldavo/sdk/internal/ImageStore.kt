package com.jaldavo.sdk.internal

/**
 * The caller supplies each entry's size in put. trimToSize and getSize work in those same units,
 * so every caller must measure sizes the same way, or trimming will remove too much or too little.
 */
internal interface ImageStore {
    /**
     * Trims items from the cache so that the current size is not greater than the provided `size`.
     *
     * @param size The maximum size that the cache should have after this method returns.
     */
    fun trimToSize(size: Long)

    /**
     * Checks whether the cache contains the specified key.
     *
     * @param key The key to check existence for.
     *
     * @return `true` if the cache contains the specified key, `false` otherwise.
     */
    fun containsKey(key: ImageCache.CacheKey): Boolean

    /**
     * Returns the cached value for the specified key.
     *
     * @param key The key to get the cached value for.
     *
     * @return The cached value if it exists, `null` if there is no cached value for the given key.
     */
    fun getCached(key: ImageCache.CacheKey): ImageCache.CacheValue?

    /**
     * Caches the given `SpriteFrame` under the specified key and the provided extras
     *
     * @param key   The key of the value to cache.
     * @param image The value to cache.
     * @param extras Extras
     * @param size The size of the cached value.
     */
    fun put(key: ImageCache.CacheKey, image: SpriteFrame, extras: Map<String, Any>, size: Long)

    /**
     * Returns the current size of the cache.
     *
     * @return The size of the cache.
     */
    fun getSize(): Long

    fun clear()
}
