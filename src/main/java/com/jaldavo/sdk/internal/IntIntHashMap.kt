/*
 * Maps Int keys to Int values in an open-addressing table: one control byte per slot sits in a
 * packed LongArray and is scanned eight at a time, beside parallel keys and values arrays.
 * findKeyIndex finds a key or claims a slot for it, and when growthLeft has run out it calls
 * growOrRehash, which either rebuilds in place with rehash or moves everything into a larger table
 * with resize. All of them place entries through findEmptySlot and split the hash the same way:
 * the low 7 bits become the tag stored in a full slot's control byte, and the rest picks where
 * probing starts.
 */
package com.jaldavo.sdk.internal

internal class IntIntHashMap : IntIntHashMap2 {
    // Number of empty slots that can still be filled before the table grows or rehashes
    private var growthLeft = 0

    constructor(initialCapacity: Int = 6) : super() {
        if (initialCapacity < 0) Preconditions.fail("Capacity must be a positive value.")
        allocate(EmptyLongArray.chooseCapacity(initialCapacity))
    }

    fun put(key: Int, value: Int) {
        insert(key, value)
    }

    /**
     * Overwrites the value when the key is present; for a new key findKeyIndex has already written
     * the tag and counted the entry, so only the arrays are filled here.
     */
    fun insert(key: Int, value: Int) {
        var idx = findKeyIndex(key)
        if (idx < 0) idx = idx.inv()
        keys[idx] = key
        values[idx] = value
    }

    /**
     * Probes the control bytes for the first empty or deleted slot, starting at [hash1].
     */
    private fun findEmptySlot(hash1: Int): Int {
        val probeMask = capacity
        var probeOffset = hash1 and probeMask
        var probeIndex = 0
        while (true) {
            val kc = controlBytes
            val groupIndex = probeOffset shr 3
            val shift = (probeOffset and 7) shl 3
            val low = kc[groupIndex] ushr shift
            // Reads the eight control bytes starting at probeOffset, which may span two longs.
            // When shift is 0 the mask is zero, because a JVM shift by 64 acts as a shift by 0 and
            // would otherwise OR the whole next long in.
            val group = ((kc[groupIndex + 1] shl (64 - shift)) and ((-shift.toLong()) shr 63)) or low
            // Flags bytes with the high bit set and the low bit clear: empty (128) and deleted
            // (254) slots, but not full slots or the 255 sentinel.
            val emptySet = group and (group.inv() shl 7) and -0x7f7f7f7f7f7f7f80L
            if (emptySet != 0L) {
                return (probeOffset + (emptySet.countTrailingZeroBits() shr 3)) and probeMask
            }
            probeIndex += 8
            probeOffset = (probeOffset + probeIndex) and probeMask
        }
    }

    /**
     * Returns the slot index of [key] if it is present, otherwise claims a slot for it and
     * returns the bitwise complement of that slot index.
     *
     * @param key key to be found
     */
    private fun findKeyIndex(key: Int): Int {
        // The low 7 bits of the spread hash become the tag kept in a full slot's control byte,
        // which is why full bytes are below 128; the higher bits choose where probing starts.
        val hash = key.hashCode() * -862048943
        val spread = hash xor (hash shl 16)
        val hash1 = spread ushr 7
        val hash2 = spread and 0x7f
        val probeMask = capacity
        var probeOffset = hash1 and probeMask
        var counter = 0
        while (true) {
            val kc = controlBytes
            val groupIndex = probeOffset shr 3
            val shift = (probeOffset and 7) shl 3
            val low = kc[groupIndex] ushr shift
            val group = ((kc[groupIndex + 1] shl (64 - shift)) and ((-shift.toLong()) shr 63)) or low
            val tag = hash2.toLong()
            // The xor leaves a zero byte wherever the control byte equals the tag, and the match
            // set marks those bytes; a mark can be a false hit, so each candidate's key is
            // compared before returning.
            val candidates = group xor (tag * 72340172838076673L)
            var matchSet = candidates.inv() and (candidates - 72340172838076673L) and -0x7f7f7f7f7f7f7f80L
            while (matchSet != 0L) {
                val index = ((matchSet.countTrailingZeroBits() shr 3) + probeOffset) and probeMask
                if (keys[index] == key) return index
                matchSet = matchSet and (matchSet - 1L)
            }
            // True only when the group holds an empty (128) byte; deleted and sentinel bytes do
            // not end the search, since the key may sit past a deleted slot.
            if (((group.inv() shl 6) and group and -0x7f7f7f7f7f7f7f80L) != 0L) {
                // At this point we know the value does not exist in the table
                var insertionIndex = findEmptySlot(hash1)
                // A deleted slot can be reused without growing; any other slot needs room first
                if (growthLeft == 0 &&
                    ((controlBytes[insertionIndex shr 3] shr ((insertionIndex and 7) shl 3)) and 0xffL) != 254L
                ) {
                    growOrRehash()

                    // Re-probe after the resize
                    insertionIndex = findEmptySlot(hash1)
                }

                size++
                val growth = growthLeft
                val metadata = controlBytes
                val slotGroup = insertionIndex shr 3
                val slotValue = metadata[slotGroup]
                val slotShift = (insertionIndex and 7) shl 3
                // Only claiming an empty slot uses up growth; reusing a deleted one leaves
                // growthLeft unchanged.
                growthLeft = growth - if (((slotValue shr slotShift) and 0xffL) == 128L) 1 else 0
                val mask = capacity
                val updated = ((255L shl slotShift).inv() and slotValue) or (tag shl slotShift)
                metadata[slotGroup] = updated
                // Mirror the byte into the cloned group at the end of the control bytes
                metadata[(((insertionIndex - 7) and mask) + (mask and 7)) shr 3] = updated
                return insertionIndex.inv()
            }
            counter += 8
            probeOffset = (probeOffset + counter) and probeMask
        }
    }

    private fun updateGrowthLeft() {
        growthLeft = EmptyLongArray.loadLimit(mask) - size
    }

    private fun allocateStorage(capacity: Int) {
        controlBytes =
            when (capacity) {
                0 -> EmptyLongArray.EMPTY
                else -> {
                    // Enough longs for capacity + 1 bytes plus a seven-byte copy of the first
                    // group, rounded up to whole longs: capacity 7 gives 2 longs, capacity 15
                    // gives 3. Every byte starts as empty.
                    LongArray(((capacity + 15) and 7.inv()) shr 3)
                        .apply { fill(-9187201950435737472L) }
                }
            }
        // Mark the sentinel slot right after the last real slot
        val metadata = controlBytes
        val sentinelGroup = capacity shr 3
        val sentinel = 255L shl ((capacity and 7) shl 3)
        metadata[sentinelGroup] = (metadata[sentinelGroup] and sentinel.inv()) or sentinel
        updateGrowthLeft()
    }

    private fun allocate(initialCapacity: Int) {
        capacity =
            if (initialCapacity > 0)
                maxOf(7, EmptyLongArray.roundUpCapacity(initialCapacity))
            else 0
        allocateStorage(capacity)

        keys = IntArray(capacity)
        values = IntArray(capacity)
    }

    fun growOrRehash() {
        // Rebuilds in place when size is at most 25/32 of capacity, and grows otherwise; ULong
        // keeps the products from overflowing. Example: capacity 15 rehashes at size 11 (352 <=
        // 375) but grows at size 12 (384).
        if (capacity > 8 && size.toULong() * 32UL <= capacity.toULong() * 25UL) rehash() else {
            val newCapacity = EmptyLongArray.nextCapacity(capacity)
            resize(newCapacity = newCapacity)
        }
    }

    fun clear() {
        size = 0
        if (controlBytes !== EmptyLongArray.EMPTY) {
            controlBytes.fill(-9187201950435737472L)
            val metadata = controlBytes
            val sentinelGroup = capacity shr 3
            val sentinel = 255L shl ((capacity and 7) shl 3)
            metadata[sentinelGroup] = (metadata[sentinelGroup] and sentinel.inv()) or sentinel
        }
        updateGrowthLeft()
    }

    /**
     * Rebuilds the table in place: deleted slots become empty, full slots are marked deleted and
     * then moved back into their probe group one by one.
     */
    fun rehash() {
        val kc = controlBytes
        val lastIndex = capacity
        val oldKey = keys
        val oldValue = values

        val groupCount = (lastIndex + 7) shr 3
        for (group in 0 until groupCount) {
            val full = kc[group] and -0x7f7f7f7f7f7f7f80L
            // Per byte, a full byte (high bit clear) becomes 254 and any other becomes 128, so
            // every entry is marked for placement and every deleted slot turns empty; this also
            // clears the sentinel, which the next lines restore.
            kc[group] = -0x0101010101010102L and (full.inv() + (full ushr 7))
        }
        val lastGroup = kc.lastIndex
        val previousGroup = lastGroup - 1
        kc[previousGroup] = (kc[previousGroup] and 0xffffffffffffffL) or -0x0100000000000000L
        kc[lastGroup] = kc[0]

        var i = 0
        while (i != lastIndex) {
            val groupIndex = i shr 3
            val shift = (i and 7) shl 3
            val c = (kc[groupIndex] shr shift) and 0xffL
            // Only slots marked 254 still hold an entry waiting to be placed; empty slots and
            // entries already placed are skipped.
            if (c == 128L || c != 254L) {
                i++
                continue
            }

            val hash = oldKey[i].hashCode() * -862048943
            val spread = hash xor (hash shl 16)
            val keyHash1 = spread ushr 7
            val j = findEmptySlot(keyHash1)
            val startGroup = keyHash1 and lastIndex
            // Both positions are measured in 8-slot steps from the key's probe start; if the slot
            // findEmptySlot returns is in the same step as the current one, the entry stays where
            // it is.
            if (((j - startGroup) and lastIndex) / 8 ==
                ((i - startGroup) and lastIndex) / 8
            ) {
                // Already within its probe group: restore the tag in place
                kc[groupIndex] = ((spread and 0x7f).toLong() shl shift) or ((255L shl shift).inv() and kc[groupIndex])
                kc[kc.lastIndex] = (kc[0] and 0xffffffffffffffL) or Long.MIN_VALUE
                i++
                continue
            }

            val targetGroup = j shr 3
            val targetValue = kc[targetGroup]
            val targetShift = (j and 7) shl 3
            // findEmptySlot also accepts 254, so the target can hold an entry not yet placed.
            if (((targetValue shr targetShift) and 0xffL) == 128L) {
                // Target slot is empty: move the entry there and free the current slot
                kc[targetGroup] = ((spread and 0x7f).toLong() shl targetShift) or (targetValue and (255L shl targetShift).inv())
                kc[groupIndex] = (kc[groupIndex] and (255L shl shift).inv()) or (128L shl shift)
                oldKey[j] = oldKey[i]
                oldKey[i] = 0
                oldValue[j] = oldValue[i]
                oldValue[i] = 0
            } else {
                // Target slot holds an entry still to be placed: swap and process this slot again
                kc[targetGroup] = ((spread and 0x7f).toLong() shl targetShift) or (targetValue and (255L shl targetShift).inv())
                val temporaryKey = oldKey[j]
                oldKey[j] = oldKey[i]
                oldKey[i] = temporaryKey
                val temporaryValue = oldValue[j]
                oldValue[j] = oldValue[i]
                oldValue[i] = temporaryValue
                // Stepping back before the shared increment keeps i on this slot, which now holds
                // the swapped-in entry.
                i--
            }
            kc[kc.lastIndex] = (kc[0] and 0xffffffffffffffL) or Long.MIN_VALUE
            i++
        }

        updateGrowthLeft()
    }

    fun resize(newCapacity: Int) {
        val kc = controlBytes
        val oldKey = keys
        val oldValue = values
        val lastIndex = capacity

        allocate(newCapacity)

        val nkc = controlBytes
        val nk = keys
        val nv = values
        val nCap = capacity

        for (i in 0 until lastIndex) {
            val c = (kc[i shr 3] shr ((i and 7) shl 3)) and 0xffL
            // Only full slots carry entries
            if (c < 128L) {
                val key = oldKey[i]
                val hash = key.hashCode() * -862048943
                val spread = hash xor (hash shl 16)
                val finalIndex = findEmptySlot(spread ushr 7)
                val groupIndex = finalIndex shr 3
                val shift = (finalIndex and 7) shl 3
                val updated = (nkc[groupIndex] and (255L shl shift).inv()) or ((spread and 0x7f).toLong() shl shift)
                nkc[groupIndex] = updated
                nkc[(((finalIndex - 7) and nCap) + (nCap and 7)) shr 3] = updated
                nk[finalIndex] = key
                nv[finalIndex] = oldValue[i]
            }
        }
    }
}
