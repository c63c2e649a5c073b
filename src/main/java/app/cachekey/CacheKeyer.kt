package app.cachekey

import coil.request.Options

/**
 * Cache key generation policy
 */
fun interface CacheKeyer<T : Any> {

    /**
     * Returns the cache key of the given data, or null if there is none.
     */
    fun key(data: T, options: Options): String?
}
