package memorycache

import coil3.Image

/**
 * Like MemoryCache, but it also reports size and maxSize and can trim itself.
 */
interface SizedMemoryCache {

	fun trimToSize(size: Long)

	fun clear()

	fun get(key: BaseFeedDialogFragment.CacheKey): BaseFeedDialogFragment.CachedImage?

	fun set(key: BaseFeedDialogFragment.CacheKey, image: Image, extras: Map<String, Any>, size: Long)

	fun remove(key: BaseFeedDialogFragment.CacheKey): Boolean

	val size: Long
	val maxSize: Long

	val keys: Set<BaseFeedDialogFragment.CacheKey>
}
