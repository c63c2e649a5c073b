package com.jaldavo.sdk.internal

/**
 * Set compared by reference identity that holds values weakly. The first size slots of entries and
 * hashes are parallel arrays sorted by ascending hash, so lookups binary-search hashes.
 */
internal class IdentityHashSet<T : Any?> {

    internal var size: Int = 0

    internal var entries: Array<WeakValueReference<T>?> = arrayOfNulls(DEFAULT_CAPACITY)
        private set

    internal var hashes = IntArray(DEFAULT_CAPACITY)
        private set

    /**
     * Returns the index of [value] if it exists in [entries] or `-(insertionIndex + 1)`
     * otherwise where insertionIndex is the index where [value] should be inserted
     * such that [entries] remains sorted.
     */
    private fun findIndex(value: T, hash: Int): Int {
        var low = 0
        var high = size - 1

        // Create a binary search that, upon failing to find a value,
        // returns the place where it should be inserted.
        // Note that collisions must be handled here to ensure proper ordering

        // Initial guess for a binary search
        while (low <= high) {
            // Unsigned shift halves the sum without going negative if low + high overflows Int.
            val mid = (low + high).ushr(1)
            when {
                hashes[mid] < hash -> low = mid + 1
                hashes[mid] > hash -> high = mid - 1
                hashes[mid] == hash ->
                    // Equal hashes, check to see if object is identical
                    return when (value === entries[mid]?.get()) {
                        true -> mid
                        else -> findCollisionIndex(mid, value, hash)
                    }
            }
        }
        // Example: low = 3 gives -4, and callers recover 3 as -(index + 1).
        return -(low + 1)
    }

    /**
     * Called on hash collision. Use [mid] to start the search and move up and down until
     * [value] is found. If it doesn't exist then return -(insertionIndex + 1).
     */
    private fun findCollisionIndex(mid: Int, value: T, hash: Int): Int {
        // Entries with equal hashes form one contiguous run, so scan down and then up from mid
        // until the hash changes. A cleared weak reference gives null and never matches.
        var searchMid = mid - 1
        // Home in until we find the matching index
        while (searchMid > -1 && hashes[searchMid] == hash) {
            if (entries[searchMid]?.get() === value) return searchMid
            searchMid--
        }
        searchMid = mid + 1
        while (searchMid < size && hashes[searchMid] == hash) {
            if (entries[searchMid]?.get() === value) return searchMid
            searchMid++
        }
        // Not found: insert just past the end of the equal-hash run, which keeps the arrays
        // sorted.
        return -(searchMid + 1)
    }

    fun add(value: T): Boolean {
        val length = size
        val hash = IdentityHashes.of(value)
        // With an empty set the index is -1, so insertionIndex becomes 0.
        val index = if (length > 0) {
            findIndex(value, hash).apply {
                // Already exists
                if (this >= 0) return false
            }
        } else {
            -1
        }
        // Does not exist
        val insertionIndex = -(index + 1)

        // Embiggen!
        var localEntries = entries
        var localHashes = hashes

        // When full, capacity doubles and the copy leaves a gap at insertionIndex. Example: 16
        // entries, insert at 5: slots 0..4 stay, 5..15 move to 6..16, new length 32.
        if (length == localEntries.size) {
            val newLength = length * 2
            val newEntries = arrayOfNulls<WeakValueReference<T>?>(newLength)
            val newHashes = IntArray(newLength)
            // Copy everything starting with localEntries[index]
            val secondSpan = insertionIndex + 1

            System.arraycopy(localEntries, insertionIndex, newEntries, secondSpan, length - insertionIndex)
            System.arraycopy(localEntries, 0, newEntries, 0, insertionIndex)

            System.arraycopy(localHashes, insertionIndex, newHashes, secondSpan, length - insertionIndex)
            System.arraycopy(localHashes, 0, newHashes, 0, insertionIndex)

            hashes = newHashes
            entries = newEntries
            localEntries = entries
            localHashes = hashes
        } else {
            val secondSpan = insertionIndex + 1
            // Number of entries at or after the insertion point that shift right by one; zero when
            // appending at the end.
            val dangerZone = length - insertionIndex
            if (dangerZone > 0) {
                System.arraycopy(localEntries, insertionIndex, localEntries, secondSpan, dangerZone)
                System.arraycopy(localHashes, insertionIndex, localHashes, secondSpan, dangerZone)
            }
        }

        // Only a weak reference is stored, so the set does not keep value reachable.
        localEntries[insertionIndex] = WeakValueReference(value)
        localHashes[insertionIndex] = hash

        size++
        return true
    }

    companion object {
        private const val DEFAULT_CAPACITY = 16
    }
}
