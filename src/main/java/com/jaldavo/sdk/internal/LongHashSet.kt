/*
 * Stores a set of Long values by open addressing: slots holds the values, and control packs one
 * byte per slot into longs that are read eight at a time. A byte below 128 means full and holds
 * the low 7 hash bits, 128 means empty, 254 deleted and 255 the table end, and the first group is
 * copied after that end. When growthLeft runs out, insertion calls resizeIfNeeded, which either
 * rehashes in place or copies into a larger table.
 */
package com.jaldavo.sdk.internal

class LongHashSet(initialCapacity: Int) : Od2() {

    /**
     * Empty slots that may still be filled before growing; reusing a deleted slot does not lower
     * it.
     */
    private var growthLeft = 0

    init {
        if (initialCapacity < 0) {
            ArgumentErrors.raise("Capacity must be a positive value.")
        }
        val normalizedCapacity = BU3.normalizedCapacity(initialCapacity)
        this.initCapacity(normalizedCapacity)
    }

    private fun findOrInsertSlot(element: Long): Int {
        // h1, the mixed hash without its low 7 bits, picks the start slot; h2, those low 7 bits,
        // is what a full slot's control byte stores.
        val hash = element.hashCode() * -862048943
        val mixedHash = hash xor (hash shl 16)
        val h1 = mixedHash ushr 7
        val h2 = mixedHash and 0x7F
        val mask = this.mask
        var index = h1 and mask
        var probeIndex = 0

        while (true) {
            val control = this.control
            val groupIndex = index shr 3
            // When groupShift is 0, shl 64 acts as shl 0 in Kotlin, so the sign-derived mask drops
            // the neighbouring word's part.
            val groupShift = (index and 7) shl 3
            // Eight control bytes starting at index, read across two neighbouring words.
            val group = ((control[groupIndex + 1] shl (64 - groupShift)) and (-groupShift.toLong() shr 63)) or
                (control[groupIndex] ushr groupShift)
            val h2Long = h2.toLong()
            val matchBits = group xor (h2Long * 72340172838076673L)
            // Sets the high bit of each byte equal to h2; these are only candidates, and each is
            // confirmed against slots below.
            var container = matchBits.inv() and (matchBits - 72340172838076673L) and -9187201950435737472L

            while (container != 0L) {
                // For example, index 14, candidate byte 3 and mask 15 give slot 1.
                val matchIndex = ((container.countTrailingZeroBits() shr 3) + index) and mask
                if (slots[matchIndex] == element) {
                    return matchIndex
                }
                container = container and (container - 1L)
            }

            // True only for bytes with the high bit set and bit 1 clear, which is 128 (empty) but
            // not 254 or 255; an empty byte means the element is absent.
            val maybeEmpty = (group.inv() shl 6) and group and -9187201950435737472L

            if (maybeEmpty != 0L) {
                var emptyIndex = this.findEmptySlot(h1)
                // findEmptySlot may return a deleted slot, which needs no growth; only a non-254
                // slot with growthLeft 0 triggers growth, after which the search repeats in the
                // new control array.
                if (growthLeft == 0 &&
                    ((this.control[emptyIndex shr 3] shr ((emptyIndex and 7) shl 3)) and 255L) != 254L
                ) {
                    this.resizeIfNeeded()
                    emptyIndex = this.findEmptySlot(h1)
                }

                ++size
                val growth = growthLeft
                val newControl = this.control
                val emptySlotIndex = emptyIndex shr 3
                val emptySlot = newControl[emptySlotIndex]
                val emptySlotShift = (emptyIndex and 7) shl 3
                // growthLeft drops only when the taken slot was empty (128).
                growthLeft = growth - if (((emptySlot shr emptySlotShift) and 255L) == 128L) 1 else 0

                val newMask = this.mask
                val emptySlotIndexControl = ((255L shl emptySlotShift).inv() and emptySlot) or (h2Long shl emptySlotShift)
                newControl[emptySlotIndex] = emptySlotIndexControl
                // Mirror write: for slots 0 to 6 it hits the copy after the table end (mask 15 and
                // slot 2 give word 2); for other slots it rewrites the same word.
                newControl[(((emptyIndex - 7) and newMask) + (newMask and 7)) shr 3] = emptySlotIndexControl
                return emptyIndex
            }

            // The probe moves forward by 8, then 16, then 24, wrapped by mask.
            probeIndex += 8
            index = (index + probeIndex) and mask
        }
    }

    private fun findEmptySlot(hash1: Int): Int {
        val mask = this.mask
        var index = hash1 and mask
        var offset = 0

        while (true) {
            val control = this.control
            val groupIndex = index shr 3
            val groupShift = (index and 7) shl 3
            val group = ((control[groupIndex + 1] shl (64 - groupShift)) and (-groupShift.toLong() shr 63)) or
                (control[groupIndex] ushr groupShift)
            // Bytes with the high bit set and bit 0 clear are 128 or 254 but not 255, so a deleted
            // slot can be reused.
            val empties = group and (group.inv() shl 7) and -9187201950435737472L

            if (empties != 0L) {
                return (index + (empties.countTrailingZeroBits() shr 3)) and mask
            }

            offset += 8
            index = (index + offset) and mask
        }
    }

    private fun recomputeGrowthLeft() {
        growthLeft = BU3.maxLoad(capacity) - size
    }

    private fun allocateControl(capacity: Int) {
        val controlSize = if (capacity == 0) BU3.EMPTY else {
            // Capacity 7 gives 2 words and 15 gives 3, leaving room for the end byte and the
            // copied first group.
            val fillSize = ((capacity + 15) and 7.inv()) shr 3
            LongArray(fillSize).apply { fill(-9187201950435737472L) }
        }
        control = controlSize

        val shift = (capacity and 7) shl 3
        // Marks the byte just past the last slot as the 255 end.
        controlSize[capacity shr 3] = controlSize[capacity shr 3] and (255L shl shift).inv() or (255L shl shift)
        this.recomputeGrowthLeft()
    }

    private fun initCapacity(initialCapacity: Int) {
        // mask is both the slot count and the wrap mask for indices.
        mask = if (initialCapacity > 0) maxOf(7, BU3.capacityFor(initialCapacity)) else 0
        allocateControl(mask)
        slots = LongArray(mask)
    }

    private fun eraseAt(index: Int) {
        // Only the control byte changes; the value stays in slots, and growthLeft is not raised
        // until a rehash or resize.
        --size

        val control = this.control
        val mask = this.mask
        val location = index shr 3
        val shift = (index and 7) shl 3
        // Mark the slot as deleted.
        val deleted = (control[location] and (255L shl shift).inv()) or (254L shl shift)
        control[location] = deleted
        control[(((index - 7) and mask) + (mask and 7)) shr 3] = deleted
    }

    fun resizeIfNeeded() {
        // Rehashes in place above 8 slots when the load is at most 25/32, and grows otherwise:
        // mask 15 rehashes at size 11 (352 <= 375) but grows at 12 (384 > 375).
        if (mask > 8 && size.toULong() * 32UL <= mask.toULong() * 25UL) {
            this.rehashInPlace()
            return
        }
        this.resize(BU3.nextCapacity(mask))
    }

    fun rehashInPlace() {
        val control = this.control
        val mask = this.mask
        val slots = this.slots

        // Switch states to deleted/empty.
        val groupCount = (mask + 7) shr 3
        // A full byte becomes 254 and an empty or deleted byte becomes 128, with no carry between
        // bytes; the 255 end byte also becomes 128 here.
        for (i in 0 until groupCount) {
            val special = control[i] and -9187201950435737472L
            control[i] = -72340172838076674L and (special.inv() + (special ushr 7))
        }

        // Mark the end of the table and copy the first group after it.
        val lastIndex = control.lastIndex
        val beforeLast = lastIndex - 1
        // Puts 255 back in the top byte of the word before last, then copies the first word after
        // it.
        control[beforeLast] = (control[beforeLast] and 0xFFFFFFFFFFFFFFL) or -72057594037927936L
        control[lastIndex] = control[0]

        var index = 0
        while (index != mask) {
            val offset = index shr 3
            val original = control[offset]
            val originalShift = (index and 7) shl 3
            val originalControl = (original shr originalShift) and 255L

            // If it's not deleted, continue with the next slot.
            if (originalControl == 128L || originalControl != 254L) {
                ++index
                continue
            }

            val hash = slots[index].hashCode() * -862048943
            val mixedHash = hash xor (hash shl 16)
            val h1 = mixedHash ushr 7
            val newIndex = this.findEmptySlot(h1)
            // If the found slot and the current slot lie in the same probe group counted from
            // probeStart, the element stays put and only its byte goes from 254 back to h2.
            val probeStart = h1 and mask

            // If in the same group, just rewrite the control byte.
            if (((newIndex - probeStart) and mask) / 8 == ((index - probeStart) and mask) / 8) {
                control[offset] = ((mixedHash and 0x7F).toLong() shl originalShift) or
                    ((255L shl originalShift).inv() and control[offset])
                // Keeps the trailing copy of the first word current.
                control[control.lastIndex] = (control[0] and 0xFFFFFFFFFFFFFFL) or Long.MIN_VALUE
                ++index
                continue
            }

            val newGroup = newIndex shr 3
            val newGroupControl = control[newGroup]
            val newShift = (newIndex and 7) shl 3

            // An empty target takes the element; a 254 target holds another unplaced element, so
            // the two are swapped.
            if (((newGroupControl shr newShift) and 255L) == 128L) {
                // Move into the empty slot and free the current one.
                control[newGroup] = ((mixedHash and 0x7F).toLong() shl newShift) or
                    (newGroupControl and (255L shl newShift).inv())
                control[offset] = (control[offset] and (255L shl originalShift).inv()) or (128L shl originalShift)
                slots[newIndex] = slots[index]
                slots[index] = 0L
            } else {
                // Swap with the deleted slot and process the current index again.
                control[newGroup] = ((mixedHash and 0x7F).toLong() shl newShift) or
                    (newGroupControl and (255L shl newShift).inv())
                val splicedValue = slots[newIndex]
                slots[newIndex] = slots[index]
                slots[index] = splicedValue
                // With the ++index below, this slot is processed again.
                --index
            }
            control[control.lastIndex] = (control[0] and 0xFFFFFFFFFFFFFFL) or Long.MIN_VALUE
            ++index
        }
        this.recomputeGrowthLeft()
    }

    fun resize(newCapacity: Int) {
        val oldControl = control
        val oldSlots = slots
        val oldMask = mask
        // size is kept, so growthLeft already accounts for the elements copied back below.
        this.initCapacity(newCapacity)
        val newControl = control
        val newValues = slots
        val newMask = mask

        for (i in 0 until oldMask) {
            val slot = oldControl[i shr 3]
            val slotShift = (i and 7) shl 3
            val originalIndexControl = (slot shr slotShift) and 255L
            val isFull = originalIndexControl < 128L

            if (isFull) {
                val oSlot = oldSlots[i]
                val oHash = oSlot.hashCode() * -862048943
                val mixedHash = oHash xor (oHash shl 16)
                // Old elements are distinct, so each goes straight into the first free slot of its
                // probe.
                val index = this.findEmptySlot(mixedHash ushr 7)
                val indexSlotShift = (index and 7) shl 3
                val indexControl = (newControl[index shr 3] and (255L shl indexSlotShift).inv()) or
                    ((mixedHash and 127).toLong() shl indexSlotShift)
                newControl[index shr 3] = indexControl
                newControl[(((index - 7) and newMask) + (newMask and 7)) shr 3] = indexControl
                newValues[index] = oSlot
            }
        }
    }

    fun insertElement(element: Long) {
        // Writes the element whether the slot was new or already held it.
        val index = this.findOrInsertSlot(element)
        slots[index] = element
    }

    fun removeElement(element: Long): Boolean {
        val hash = element.hashCode() * -862048943
        val mixedHash = hash xor (hash shl 16)
        val h2 = mixedHash and 127
        val mask = this.mask

        var index = (mixedHash ushr 7) and mask
        var probeIndex = 0

        while (true) {
            // Load the next 8 bytes from the control array.
            val control = this.control
            val groupIndex = index shr 3
            val groupShift = (index and 7) shl 3
            val group = ((control[groupIndex + 1] shl (64 - groupShift)) and (-groupShift.toLong() shr 63)) or
                (control[groupIndex] ushr groupShift)

            // Bitmask of the positions in the group whose control byte matches the hash.
            val matchBits = (h2 * 72340172838076673L) xor group
            var container = matchBits.inv() and (matchBits - 72340172838076673L) and -9187201950435737472L

            while (container != 0L) {
                val matchIndex = ((container.countTrailingZeroBits() shr 3) + index) and mask
                if (slots[matchIndex] == element) {
                    // Marked deleted, not empty, so probes for other elements continue past it.
                    eraseAt(matchIndex)
                    return true
                }
                container = container and (container - 1L)
            }

            // An empty slot in the group ends the probe: the element is not in the set.
            if ((group and (group.inv() shl 6) and -9187201950435737472L) != 0L) {
                return false
            }

            probeIndex += 8
            index = (index + probeIndex) and mask
        }
    }
}
