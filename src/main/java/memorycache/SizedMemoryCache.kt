/*
 * Declares a keyed image cache that tracks its current size against a maximum and can be trimmed
 * to a given size.
 */
package memorycache

import coil3.Image

interface SizedMemoryCache {

	fun trimToSize(size: Long)

	fun clear()

	fun get(key: coil3.memory.MemoryCache.Key): coil3.memory.MemoryCache.Value?

	fun set(key: coil3.memory.MemoryCache.Key, image: Image, extras: Map<String, Any>, size: Long)

	fun remove(key: coil3.memory.MemoryCache.Key): Boolean

	val size: Long
	val maxSize: Long

	val keys: Set<coil3.memory.MemoryCache.Key>
}
