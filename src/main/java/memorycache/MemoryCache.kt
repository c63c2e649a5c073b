package memorycache

import coil3.Image

/**
 * A cache of images and their extras, looked up by CacheKey.
 */
interface MemoryCache {
	fun get(key: BaseFeedDialogFragment.CacheKey): BaseFeedDialogFragment.CachedImage?
	fun remove(key: BaseFeedDialogFragment.CacheKey): Boolean

	fun clear()

	fun set(key: BaseFeedDialogFragment.CacheKey, image: Image, extras: Map<String, Any>, size: Long)

	val keys: Set<BaseFeedDialogFragment.CacheKey>
}
