package com.jaldavo.sdk.internal

/**
 * Resolves where the item with this key sits now, trusting lastKnownIndex first and searching only
 * when that guess fails.
 */
fun ItemProvider.findIndexByKey(key: Any?, lastKnownIndex: Int): Int {
    // With no key or no items there is nothing to search, so the old index comes back unchanged.
    if (key == null || itemCount == 0) {
        return lastKnownIndex
    }
    // The bounds check must come before getKey so a stale index past the end is never read.
    return if (lastKnownIndex < itemCount && key == getKey(lastKnownIndex)) {
        lastKnownIndex
    } else {
        // the item moved or lastKnownIndex is out of bounds, search for the item index by its key
        val newIndex = indexOf(key)
        // A key that is no longer present falls back to the old index rather than -1.
        if (newIndex != -1) newIndex else lastKnownIndex
    }
}
