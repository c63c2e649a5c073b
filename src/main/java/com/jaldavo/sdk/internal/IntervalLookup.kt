/*
 * Builds two tables for a window of indices from interval content: a key-to-index map and an
 * index-to-key array. It then answers lookups in both directions. The window is nearestRange cut
 * off at the last interval index. Lookups outside the window give -1 or null.
 */
package com.jaldavo.sdk.internal

internal class IntervalLookup(
    nearestRange: IntRange,
    intervalContent: IntervalContent<*>,
) : IntervalSource {

    private val keyIndex: KeyIndexMap<Any>
    private val items: Array<Any?>
    private val startIndex: Int

    init {
        val list = intervalContent.intervals
        if (nearestRange.first < 0) {
            failState("negative nearestRange.first")
        }
        // Example: nearestRange 5..20 over 10 intervals is cut to 5..9, so items has 5 slots and
        // startIndex is 5. A range that starts past the end leaves both tables empty.
        val endInclusive = minOf(nearestRange.last, list.size - 1)
        if (endInclusive < nearestRange.first) {
            keyIndex = ObjectIntMapOf()
            items = emptyArray()
            startIndex = 0
        } else {
            val size = (endInclusive - nearestRange.first) + 1
            items = arrayOfNulls(size)
            startIndex = nearestRange.first
            val keys = AlignmentLinesMap<Any>(size)
            list.processRange(nearestRange.first, endInclusive) {
                fillInterval(
                    start = nearestRange.first,
                    end = endInclusive,
                    targetKeys = keys,
                    targetLookup = this,
                    interval = it,
                )
            }
            keyIndex = keys
        }
    }

    /**
     * Returns the index stored for key, or -1 when the key is not in the window.
     */
    override fun getIndex(key: Any): Int {
        val index = keyIndex.findIndex(key)
        return if (index >= 0) {
            keyIndex.values[index]
        } else {
            -1
        }
    }

    override fun getItem(index: Int): Any? {
        val localIndex = index - startIndex
        // In the example above, index 5 maps to slot 0; an index before startIndex or past the
        // last slot gives null.
        return if (localIndex < 0 || localIndex >= items.size) {
            null
        } else {
            items[index - startIndex]
        }
    }

    companion object {
        private fun fillInterval(
            start: Int,
            end: Int,
            targetKeys: AlignmentLinesMap<Any>,
            targetLookup: IntervalLookup,
            interval: ChunkedList.Chunk,
        ) {
            val keyFactory = (interval.value as IntervalContent.Interval<Any?>).key
            // Visits only the part of this interval inside the window. The key factory gets the
            // offset within the interval; if it is null, the call on the global index is used.
            // Each key goes into both tables.
            for (i in maxOf(start, interval.start)..minOf(end, interval.start + interval.length - 1)) {
                val key = keyFactory?.invoke(i - interval.start) ?: androidx.compose.foundation.lazy.layout.r.a(i)
                targetKeys.set(key, i)
                targetLookup.items[i - targetLookup.startIndex] = key
            }
        }
    }
}
