package com.jaldavo.sdk.internal

import java.lang.ref.WeakReference

internal class MemoryCache2 : MemoryCacheStore {
    private val entries = mutableMapOf<ImageCache.CacheKey, ArrayList<Entry>>()
    private var trimCounter = 0

    /** Increment the trim counter by one and trim the collection once it exceeds 10. */
    private fun incrementAndTrim() {
        // The check uses the value before the increment, so trimming runs on the 11th call after a
        // reset. trimEntries then sets the counter back to 0.
        if (trimCounter++ >= TRIM_THRESHOLD) trimEntries()
    }

    override fun get(key: ImageCache.CacheKey): ImageCache.CacheValue? {
        val cacheEntries = entries[key] ?: return null
        val cacheValue = cacheEntries.firstNotNullOfOrNull { entry ->
            // There may be references to cleared values in the map. Skip those.
            val image = entry.imageRef.get() ?: return@firstNotNullOfOrNull null
            ImageCache.CacheValue(image, entry.extras)
        }

        incrementAndTrim()
        return cacheValue
    }

    /**
     * Clean up the internal collection by removing keys that have no live entries.
     */
    fun trimEntries() {
        trimCounter = 0

        val iterator = entries.iterator()
        while (iterator.hasNext()) {
            val cacheEntries = iterator.next().value
            if (cacheEntries.size <= 1) {
                // Remove the key if its only entry is missing or has been cleared.
                val entry = cacheEntries.firstOrNull()
                if (entry?.imageRef?.get() == null) iterator.remove()
            } else {
                // Remove entries that have empty values.
                var removed = 0
                for (index in cacheEntries.indices) {
                    // Each removal shifts later items down by one. For [a, b, c] with a and b
                    // cleared: index 1 maps to i = 0, which is b.
                    val i = index - removed
                    if (cacheEntries[i].imageRef.get() == null) {
                        cacheEntries.removeAt(i)
                        removed++
                    }
                }
                if (cacheEntries.isEmpty()) iterator.remove()
            }
        }
    }

    /**
     * True only if the key was present; all of its entries go.
     */
    override fun remove(key: ImageCache.CacheKey): Boolean {
        return entries.remove(key) != null
    }

    override fun clear() {
        trimCounter = 0
        entries.clear()
    }

    override fun put(
        key: ImageCache.CacheKey,
        image: SpriteFrame,
        extras: Map<String, Any>,
        size: Long,
    ) {
        val cacheEntries = entries.getOrPut(key) { arrayListOf() }
        val entry = Entry(WeakReference(image), extras, size)

        if (cacheEntries.isEmpty()) {
            cacheEntries.add(entry)
        } else {
            // Entries are kept sorted by size, largest first, so get returns the largest live
            // image.
            var inserted = false
            for (index in cacheEntries.indices) {
                val oldEntry = cacheEntries[index]

                // Replace the value or insert the entry to maintain sorted order by size.
                if (size >= oldEntry.size) {
                    // If the same image object sits at the insert point, its entry is replaced
                    // rather than duplicated.
                    if (oldEntry.imageRef.get() === image) {
                        cacheEntries[index] = entry
                    } else {
                        cacheEntries.add(index, entry)
                    }
                    inserted = true
                    break
                }
            }
            if (!inserted) cacheEntries.add(entry)
        }
        incrementAndTrim()
    }

    /**
     * Weak reference, so the cache never keeps an image alive. That is why get and trim skip
     * cleared references.
     */
    private class Entry(
        val imageRef: WeakReference<SpriteFrame>,
        val extras: Map<String, Any>,
        val size: Long,
    )

    private companion object {
        private const val TRIM_THRESHOLD = 10
    }
}
