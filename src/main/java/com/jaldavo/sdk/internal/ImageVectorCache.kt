package com.jaldavo.sdk.internal

import android.content.res.Configuration
import android.content.res.Resources
import java.lang.ref.WeakReference

class ImageVectorCache {

    /**
     * Weak values let entries vanish once nothing else holds them. Their keys stay in the map
     * until removeStale runs.
     */
    private val cache = HashMap<Key, WeakReference<ImageVectorEntry>>()

    /**
    @param theme the theme to use.
    @param id an id used as key.
     */
    data class Key(val theme: Resources.Theme, val id: Int)

    data class ImageVectorEntry(val imageVector: VectorImage, val configFlags: Int)

    /**
     * Returns the entry stored for the key, containing an image vector and its
     * config changing bits, or null if there is none or it was collected.
     */
    fun get(key: Key): ImageVectorEntry? {
        // Returns null both when the key is absent and when its entry was collected.
        return cache[key]?.get()
    }

    /**
     * Accept a pair of vector asset & its config changing bits and
     * associate with the key.
     */
    fun put(key: Key, imageVectorEntry: ImageVectorEntry) {
        cache[key] = WeakReference(imageVectorEntry)
    }

    /**
     * Removes the entries that were collected or that need new resources
     * for the given configuration changes.
     */
    fun removeStale(configChanges: Int) {
        // Removes through the iterator so the map can shrink while it is being walked without
        // ConcurrentModificationException.
        val iterator = cache.iterator()
        while (iterator.hasNext()) {
            val (_, value) = iterator.next()
            val entry = value.get()
            // Entries are dropped when the changed bits require fresh resources for their recorded
            // config flags.
            if (entry == null || Configuration.needNewResources(
                    configChanges,
                    entry.configFlags
                )
            )
                iterator.remove()
        }
    }

    /**
     * Clear out all the entries from the cache.
     */
    fun clear() {
        cache.clear()
    }
}
