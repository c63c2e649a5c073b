/*
 * Keeps each key's images as weak references in a list sorted largest first, so get returns the
 * largest image still alive. A counter shared by set and get triggers cleanUp on every eleventh
 * call, which drops collected references and empty keys. The size value only orders entries and
 * sets no limit.
 */
package memorycache

import coil3.Image
import java.lang.ref.WeakReference

class RealMemoryCache : MemoryCache {

	internal val cache = LinkedHashMap<coil3.memory.MemoryCache.Key, ArrayList<Entry>>()

	private var putCount = 0

	override val keys: Set<coil3.memory.MemoryCache.Key>
		get() = cache.keys.toSet()

	override fun set(key: coil3.memory.MemoryCache.Key, image: Image, extras: Map<String, Any>, size: Long) {

		val values = cache.getOrPut(key) { ArrayList() }
		val entry = Entry(WeakReference(image), extras, size)
		// Entries are kept ordered by size, largest first
		when {
			values.isEmpty() -> values += entry
			else -> {
				var inserted = false
				for (i in 0 until values.size) {
					val item: Entry = values[i]
					// For example, with sizes [300, 100], inserting 200 gives [300, 200, 100]. An
					// entry of equal size goes ahead of the existing one, or replaces it if it
					// holds the same image instance.
					if(size >= item.size) {
						if(item.image.get() === image) {
							values[i] = entry
						} else {
							values.add(i, entry)
						}
						inserted = true
						break
					}
				}
				// Smaller than every entry: it goes last.
				if (!inserted) values += entry
			}
		}

		trimIfNeeded()
	}

	override fun get(key: coil3.memory.MemoryCache.Key): coil3.memory.MemoryCache.Value? {
		val values = cache[key] ?: return null
		// Collected references are skipped here rather than removed.
		val cached: coil3.memory.MemoryCache.Value? = values.firstNotNullOfOrNull { it.image.get()?.let { img -> coil3.memory.MemoryCache.Value(
			img, it.extras) } }
		trimIfNeeded()
		return cached
	}

	override fun remove(key: coil3.memory.MemoryCache.Key): Boolean {
		return cache.remove(key) != null
	}

	override fun clear() {
		putCount = 0
		cache.clear()
	}

	private fun trimIfNeeded() {
		// Because the increment happens after the comparison, the calls with counts 0 to 9 pass
		// and the eleventh call (10 >= 10) runs cleanUp.
		if(putCount++ >= 10) {
			cleanUp()
		}

	}

	internal fun cleanUp() {
		putCount = 0
		val it = cache.values.iterator()
		while(it.hasNext()) {
			val v = it.next()
			if(v.size <= 1) {
				if(v.firstOrNull()?.image?.get() == null) {
					it.remove()
				}
			} else {
				val count = v.size
				var removed = 0
				// Shift the index back by the number of entries already removed
				for(i in 0 until count) {
					// For example, with [dead, live, dead]: i=0 removes index 0, i=1 checks index
					// 0, and i=2 removes index 1.
					val index = i - removed
					if(v[index].image.get() == null) {
						v.removeAt(index)
						removed++
					}
				}
				if(v.isEmpty()) {
					it.remove()
				}
			}
		}
	}

	class Entry(val image: WeakReference<Image>, val extras: Map<String, Any>, val size: Long)
}
