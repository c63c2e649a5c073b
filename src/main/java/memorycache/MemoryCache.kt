/*
 * Declares a keyed image cache using Coil's key and value types, with extras and a size for each
 * stored image.
 */
package memorycache

import coil3.Image

interface MemoryCache {
	fun get(key: coil3.memory.MemoryCache.Key): coil3.memory.MemoryCache.Value?
	fun remove(key: coil3.memory.MemoryCache.Key): Boolean

	fun clear()

	fun set(key: coil3.memory.MemoryCache.Key, image: Image, extras: Map<String, Any>, size: Long)

	val keys: Set<coil3.memory.MemoryCache.Key>
}
