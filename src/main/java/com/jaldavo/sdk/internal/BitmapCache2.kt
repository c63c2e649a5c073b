/*
 * Caches bitmaps under weak references, grouped per cache key, so the cache never keeps a bitmap
 * alive on its own. set keeps each key's list ordered by size, and get returns the first entry
 * whose bitmap still exists. Every set and get counts toward a sweep of collected entries, and
 * onTrimMemory runs the same sweep under memory pressure.
 */
package com.jaldavo.sdk.internal

import android.content.ComponentCallbacks2
import android.graphics.Bitmap
import coil.memory.MemoryCache
import java.lang.ref.WeakReference

internal class BitmapCache2 : WeakBitmapCache {

    class Entry(
        val identityHash: Int,
        val bitmapRef: WeakReference<Bitmap>,
        val extras: Map<String, Any>,
        val size: Int
    )

    private val entries = LinkedHashMap<MemoryCache.Key, ArrayList<Entry>>()
    private var putCount = 0

    private fun countAndTrim() {
        // The count is compared before it is incremented, so counts 0 to 9 return and the eleventh
        // call after a reset runs the sweep, which sets the count back to zero.
        if (putCount++ < 10)
            return
        evictCollected()
    }

    @Synchronized
    override fun onTrimMemory(level: Int) {
        if (level < ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW)
            return
        // TRIM_MEMORY_UI_HIDDEN is above the running-low threshold but is still ignored.
        if (level == ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN)
            return
        evictCollected()
    }

    // Entries per key are kept sorted by size, largest first.
    @Synchronized
    override fun set(key: MemoryCache.Key, bitmap: Bitmap, extras: Map<String, Any>, size: Int) {
        val list = entries.getOrPut(key) { ArrayList() }
        val identityHash = System.identityHashCode(bitmap)
        val entry = Entry(identityHash, WeakReference(bitmap), extras, size)

        val count = list.size
        var i = 0
        while (true) {
            if (i >= count) {
                list.add(entry)
                break
            }
            // Equal sizes stop the scan here, so a new bitmap goes ahead of existing ones of the
            // same size.
            if (size < list[i].size) {
                i++
                continue
            }
            // The identity hash is a cheap test before comparing references; the same bitmap
            // object is replaced in place rather than added twice.
            if (list[i].identityHash == identityHash && list[i].bitmapRef.get() === bitmap)
                list[i] = entry
            else
                list.add(i, entry)
            break
        }

        countAndTrim()
    }

    @Synchronized
    override fun get(key: MemoryCache.Key): MemoryCache.Value? {
        val list = entries[key] ?: return null
        var result: MemoryCache.Value? = null
        var i = 0
        // Cleared references are skipped but left in the list for the next sweep.
        while (i < list.size) {
            val entry = list[i]
            val bitmap = entry.bitmapRef.get()
            result =
                if (bitmap != null)
                    MemoryCache.Value(bitmap, entry.extras)
                else
                    null
            if (result != null)
                break
            i++
        }
        countAndTrim()
        return result
    }

    // Drops entries whose bitmaps have been garbage collected.
    fun evictCollected() {
        putCount = 0
        val iter = entries.values.iterator()
        while (iter.hasNext()) {
            val list = iter.next()
            if (list.size <= 1) {
                val entry = list.firstOrNull()
                val bitmap = entry?.bitmapRef?.get()
                if (bitmap == null) {
                    iter.remove()
                }
            } else {
                var removed = 0
                val count = list.size
                var i = 0
                while (i < count) {
                    // Removed entries shift later ones down, so the index is offset by the count
                    // removed. With A dead, B alive and C dead, i=2 reads position 1, which is C.
                    if (list[i - removed].bitmapRef.get() == null) {
                        list.removeAt(i - removed)
                        removed++
                    }
                    i++
                }
                if (list.isEmpty()) {
                    iter.remove()
                }
            }
        }
    }
}
