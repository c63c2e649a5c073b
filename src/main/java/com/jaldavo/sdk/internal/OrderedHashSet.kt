/*
 * Open-addressed hash set whose lookups scan control bytes eight at a time and whose iteration
 * follows nodes in links from head. contains turns an element into a 7-bit tag and a start slot,
 * matches the tag across a group of control bytes, then compares the candidate slots. equals and
 * hashCode walk the control words and visit only full slots. toString goes through joinToString
 * and the link order.
 */
package com.jaldavo.sdk.internal

internal sealed class OrderedHashSet<E> {
    /**
     * Slot indexes and probe offsets are all reduced with and mask; it starts at 0 for the empty
     * table.
     */
    @JvmField
    internal var mask: Int = 0

    @JvmField
    internal var _size: Int = 0

    // One control byte per slot, eight slots per long; a byte below 0x80 marks a full slot.
    // Empty, it holds a sentinel and seven empty bytes, then a padding word, so probing stops.
    @JvmField
    internal var control: LongArray = longArrayOf(-9187201950435737345L, -1L)

    @JvmField
    internal var slots: Array<Any?> = EMPTY_ARRAY

    @JvmField
    internal var links: LongArray = emptyLinks()

    @JvmField
    internal var tail: Int = Int.MAX_VALUE

    /**
     * Index of the first node; Int.MAX_VALUE means no node and ends joinToString's walk.
     */
    @JvmField
    internal var head: Int = Int.MAX_VALUE

    val capacity: Int
        get() = mask

    val size: Int
        get() = _size

    fun isEmpty(): Boolean = _size == 0

    fun contains(element: E): Boolean {
        val hash = (element?.hashCode() ?: 0) * -862048943
        val spread = hash xor (hash shl 16)
        // The hash code (0 for null) is multiplied and mixed with a shifted copy; its low seven
        // bits form the tag and the bits above pick the first slot.
        val hash2 = spread and 0x7F
        val mask = this.mask
        var probeOffset = (spread ushr 7) and mask
        var probeIndex = 0
        while (true) {
            val metadata = control
            val groupIndex = probeOffset shr 3
            // Example: probeOffset 13 gives groupIndex 1 and shift 40, so the group is the top
            // three bytes of word 1 plus the low five of word 2. When shift is 0 the sign mask is
            // zero and the next word is dropped.
            val shift = (probeOffset and 7) shl 3
            // Reads the eight control bytes starting at probeOffset, which may span two longs
            val group = ((metadata[groupIndex + 1] shl (64 - shift)) and (-(shift.toLong()) shr 63)) or
                (metadata[groupIndex] ushr shift)
            // XOR leaves a zero byte wherever a control byte equals the tag; the next line keeps
            // the high bit of each such byte as a candidate.
            val matched = (hash2 * 0x0101010101010101L) xor group
            var candidates = matched.inv() and (matched - 0x0101010101010101L) and -9187201950435737472L
            while (candidates != 0L) {
                // A match in byte 2 has 23 trailing zeros, and 23 shr 3 is 2, so index is
                // probeOffset + 2 wrapped by mask.
                val index = ((candidates.countTrailingZeroBits() shr 3) + probeOffset) and mask
                if (slots[index] == element) {
                    return true
                }
                candidates = candidates and (candidates - 1L)
            }
            // An empty slot in the group ends the probe sequence
            if ((group and (group.inv() shl 6) and -9187201950435737472L) != 0L) {
                return false
            }
            probeIndex += 8
            // Steps grow by 8 each round, so offsets run p, p+8, p+24, p+48.
            probeOffset = (probeOffset + probeIndex) and mask
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun joinToString(
        separator: CharSequence = ", ",
        prefix: CharSequence = "",
        postfix: CharSequence = "",
        limit: Int = -1,
        truncated: CharSequence = "...",
        transform: ((E) -> CharSequence)? = null,
    ): String = buildString {
        append(prefix)
        val keys = slots
        val nodes = links
        var current = head
        var count = 0
        while (current != Int.MAX_VALUE) {
            // Bits 31..61 of a node hold the index of the following element
            val next = ((nodes[current] shr 31) and 0x7FFFFFFFL).toInt()
            val key = keys[current]
            // The check comes before the element is written, so limit 2 on three elements writes
            // two and then truncated; the default -1 never matches.
            if (count == limit) {
                append(truncated)
                return@buildString
            }
            if (count != 0) {
                append(separator)
            }
            if (transform != null) {
                append(transform(key as E))
            } else {
                append(key)
            }
            count++
            current = next
        }
        append(postfix)
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is OrderedHashSet<*>) return false
        // With equal sizes, finding each element of this set in the other is enough.
        if (other.size != size) return false

        @Suppress("UNCHECKED_CAST")
        val otherSet = other as OrderedHashSet<Any?>
        val keys = slots
        val metadata = control
        val lastIndex = metadata.size - 2
        for (index in 0..lastIndex) {
            var slotsMeta = metadata[index]
            // Skips a word whose bytes all have the high bit set and bit 0 clear, so none of them
            // is full.
            if (((slotsMeta.inv() shl 7) and slotsMeta and -9187201950435737472L) != -9187201950435737472L) {
                val baseIndex = index shl 3
                // Eight slots for every word before the last one scanned, which gets seven; the
                // loop ends after that word.
                var slotIndex = 8 - (index - lastIndex).inv().ushr(31)
                repeat(slotIndex) {
                    if ((slotsMeta and 0xFFL) < 128L && !otherSet.contains(keys[baseIndex + it])) return false
                    slotsMeta = slotsMeta shr 8
                }
                if (slotIndex != 8) break
            }

            if (index == lastIndex) return true
        }

        return true
    }

    override fun hashCode(): Int {
        var checkCode = 0
        // Starts from the size and adds element hashes, so order does not matter: size 2 with
        // hashes 3 and 5 gives 10.
        checkCode = checkCode * 31 + _size
        val keys = slots
        val metadata = control
        val lastIndex = metadata.size - 2
        for (index in 0..lastIndex) {
            var slotsMeta = metadata[index]
            if (((slotsMeta.inv() shl 7) and slotsMeta and -9187201950435737472L) != -9187201950435737472L) {
                val baseIndex = index shl 3
                var slotIndex = 8 - (index - lastIndex).inv().ushr(31)
                repeat(slotIndex) {
                    if ((slotsMeta and 0xFFL) < 128L) {
                        val key = keys[baseIndex + it]
                        // An element that is this set itself is left out of the sum, as toString
                        // prints it as (this).
                        if (key != this) {
                            checkCode += key?.hashCode() ?: 0
                        }
                    }
                    slotsMeta = slotsMeta shr 8
                }
                if (slotIndex != 8) break
            }

            if (index == lastIndex) break
        }
        return checkCode
    }

    override fun toString(): String = joinToString(prefix = "[", postfix = "]") {
        if (it === this) "(this)" else it.toString()
    }
}
