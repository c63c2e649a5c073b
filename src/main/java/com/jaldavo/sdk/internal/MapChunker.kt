package com.jaldavo.sdk.internal

import androidx.collection.LongSparseArray

/**
 * fetchBlock receives batches of at most 999 keys, e.g. 2000 entries give batches of 999, 999 and
 * 2.
 */
internal inline fun <V> forEachChunked(
    map: LongSparseArray<V>,
    isRelationCollection: Boolean,
    fetchBlock: (LongSparseArray<V>) -> Unit
) {
    val chunked = LongSparseArray<V?>(999)
    var count = 0

    val mapCount = map.size()
    var index = 0

    while (index < mapCount) {
        if (isRelationCollection) {
            chunked.put(map.keyAt(index), map.valueAt(index))
        } else {
            // Outside relation collections only the keys are sent; whatever the batch holds after
            // fetchBlock is copied back into map.
            chunked.put(map.keyAt(index), null)
        }
        index++
        count++

        // Maximum number of keys reached, execute the fetch block and clear for next
        // batch processing.
        if (count == 999) {
            fetchBlock.invoke(chunked as LongSparseArray<V>)
            if (!isRelationCollection) {
                // Copy all the entries to the map
                map.putAll(chunked as LongSparseArray<V>)
            }
            chunked.clear()
            count = 0
        }
    }

    // This handles the last partial batch. An empty map never calls fetchBlock.
    if (count > 0) {
        fetchBlock.invoke(chunked as LongSparseArray<V>)
        if (!isRelationCollection) {
            map.putAll(chunked as LongSparseArray<V>)
        }
    }
}
