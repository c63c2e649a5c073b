/*
 * Read-side base of an open-addressing hash map from Long keys to values. It keeps one metadata
 * byte per slot, packed eight to a word in a LongArray, beside parallel keys and values arrays. A
 * lookup hashes the key, keeps 7 bits as a tag and uses the rest as a starting slot. It then tests
 * eight metadata bytes at once, compares keys only where the tag matches, and stops at a group
 * that holds an empty slot. A byte below 128 marks a full slot. equals, hashCode and toString walk
 * the metadata words so that they only visit full slots.
 */
package com.jaldavo.sdk.internal

sealed class LongObjectMap<V : Any?> {
    // One sentinel byte and seven empty bytes, then a padding word, so probing an empty map
    // stops at once.
    @JvmField
    var metadata: LongArray = longArrayOf(-9187201950435737345L, -1L)

    @JvmField
    var keys: LongArray = EmptyArrays.emptyLongs

    @JvmField
    var values: Array<out Any?> = EMPTY_OBJECTS

    @JvmField
    var mask = 0

    @JvmField
    var _size = 0

    val capacity: Int
        get() = mask

    val size: Int
        get() = _size

    operator fun contains(key: Long): Boolean {
        // Multiplying and then xoring with a shifted copy spreads the key bits. The low 7 bits
        // become the tag, and the remaining bits, masked, give the first slot to probe.
        val hash = key.hashCode() * -862048943
        val mixedHash = hash xor (hash shl 16)
        val hash2 = mixedHash and 0x7F
        val capacityMask = mask
        var probeOffset = (mixedHash ushr 7) and capacityMask
        var probeIndex = 0

        // Open-addressing probe over groups of 8 metadata bytes
        while (true) {
            val metadata = this.metadata
            // Example: probeOffset 13 gives word 1 and bit offset 40. The group is then the top 3
            // bytes of word 1 joined with the low 5 bytes of word 2. When the offset is 0 the JVM
            // shifts by 0, not 64, so the sign-derived mask zeroes the next-word part.
            val slotIndex = probeOffset shr 3
            val slotOffset = (probeOffset and 7) shl 3
            val group = ((metadata[slotIndex + 1] shl (64 - slotOffset)) and (-slotOffset.toLong() shr 63)) or
                (metadata[slotIndex] ushr slotOffset)
            // The multiplier repeats the tag in every byte, so the xor leaves a zero byte wherever
            // the tag matches. The next line sets the high bit of each such byte. A false hit is
            // possible, which is why keys are compared below.
            val matchBits = (hash2 * 72340172838076673L) xor group
            var matches = matchBits.inv() and (matchBits - 72340172838076673L) and -9187201950435737472
            while (matches != 0L) {
                // The lowest set bit gives the byte position in the group. Adding probeOffset and
                // masking wraps it to a slot index.
                val index = ((matches.countTrailingZeroBits() shr 3) + probeOffset) and capacityMask
                if (keys[index] == key) {
                    return true
                }
                // Clears the lowest match bit so that the next candidate in the group is tried.
                matches = matches and (matches - 1L)
            }
            // A byte with its high bit set and the next bit clear marks an empty slot. The key
            // would have been placed there, so the probe ends without a match.
            if ((group and (group.inv() shl 6) and -9187201950435737472) != 0L) {
                return false
            }
            // Steps grow by 8 each round, so offsets move by 8, then 16, then 24 from the start,
            // wrapping by the mask.
            probeIndex += 8
            probeOffset = (probeOffset + probeIndex) and capacityMask
        }
    }


    operator fun get(key: Long): V? {
        val hash = key.hashCode() * -862048943
        val mixedHash = hash xor (hash shl 16)
        val hash2 = mixedHash and 0x7F
        val capacityMask = mask
        var probeOffset = (mixedHash ushr 7) and capacityMask
        var probeIndex = 0

        // Open-addressing probe over groups of 8 metadata bytes
        while (true) {
            val metadata = this.metadata
            val slotIndex = probeOffset shr 3
            val slotOffset = (probeOffset and 7) shl 3
            val group = ((metadata[slotIndex + 1] shl (64 - slotOffset)) and (-slotOffset.toLong() shr 63)) or
                (metadata[slotIndex] ushr slotOffset)
            val matchBits = (hash2 * 72340172838076673L) xor group
            var matches = matchBits.inv() and (matchBits - 72340172838076673L) and -9187201950435737472
            while (matches != 0L) {
                val index = ((matches.countTrailingZeroBits() shr 3) + probeOffset) and capacityMask
                if (keys[index] == key) {
                    // get returns null both for a missing key and for a stored null, which
                    // contains tells apart.
                    return values[index] as? V
                }
                matches = matches and (matches - 1L)
            }
            if ((group and (group.inv() shl 6) and -9187201950435737472) != 0L) {
                return null
            }
            probeIndex += 8
            probeOffset = (probeOffset + probeIndex) and capacityMask
        }
    }

    /**
     * Returns `true` if this map contains no mappings.
     */
    public fun isEmpty(): Boolean = _size == 0

    /**
     * Compares the specified [other] map with this map for equality.
     * Two maps are considered equal if all of the following is true:
     *
     * - [other] is [LongObjectMap]
     * - [other] has the same [size] as this map
     * - all key/value pairs in [other] are present in this map
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is LongObjectMap<*>) return false

        val otherMap = other as LongObjectMap<Any?>
        if (otherMap.size != size) return false

        val m = metadata
        // The final metadata word is padding and is never walked.
        val lastIndex = m.size - 2
        for (i in 0..lastIndex) {
            var slot = m[i]

            // A word whose eight bytes all mark non-full slots is skipped whole.
            if (((slot.inv() shl 7) and slot and -9187201950435737472) != -9187201950435737472) {
                // For i below lastIndex, the inverted negative difference shifted by 31 is 0,
                // giving 8 bytes. At i equal to lastIndex it is 1, giving 7, so the sentinel byte
                // is skipped.
                val bits = 8 - ((i - lastIndex).inv() ushr 31)
                for (j in 0 until bits) {
                    // Bytes are consumed low to high, and only a byte below 128 holds an entry.
                    if (slot and 0xFF < 128L) {
                        val index = (i shl 3) + j
                        val key = keys[index]
                        val value = values[index]

                        if (value == null) {
                            // For a null value the other map must also hold the key. Its get gives
                            // null in both cases, so contains settles it.
                            if (otherMap[key] != null || key !in otherMap) {
                                return false
                            }
                        } else {
                            if (value != otherMap[key]) return false
                        }
                    }
                    slot = slot shr 8
                }
                // Only the final word has 7 bytes, so this ends the walk after it.
                if (bits != 8) break
            }
        }

        return true
    }

    override fun hashCode(): Int {
        var result = 0
        val m = metadata
        val lastIndex = m.size - 2
        for (i in 0..lastIndex) {
            var slot = m[i]

            if (((slot.inv() shl 7) and slot and -9187201950435737472) != -9187201950435737472) {
                val bits = 8 - ((i - lastIndex).inv() ushr 31)
                for (j in 0 until bits) {
                    if (slot and 0xFF < 128L) {
                        val index = (i shl 3) + j
                        val key = keys[index]
                        val value = values[index]
                        // Summing per-entry terms keeps the result independent of slot order, so
                        // maps that are equal hash alike.
                        result += key.hashCode() xor (value?.hashCode() ?: 0)
                    }
                    slot = slot shr 8
                }
                if (bits != 8) break
            }
        }
        return result
    }

    /**
     * Returns a string representation of the content of this map.
     */
    override fun toString(): String {
        if (isEmpty()) return "{}"

        val s = StringBuilder()
        s.append('{')
        var index = 0
        val m = metadata
        val lastIndex = m.size - 2
        for (i in 0..lastIndex) {
            var slot = m[i]
            if (((slot.inv() shl 7) and slot and -9187201950435737472) != -9187201950435737472L) {
                val bits = 8 - ((i - lastIndex).inv() ushr 31)
                for (j in 0 until bits) {
                    if (slot and 0xFF < 128L) {
                        val key = keys[(i shl 3) + j]
                        val value = values[(i shl 3) + j]
                        s.append(key)
                        s.append("=")
                        // A map stored as its own value prints as a marker rather than recursing
                        // forever.
                        s.append(if (value === this) "(this)" else value)
                        index++
                        if (index < _size) {
                            s.append(',').append(' ')
                        }
                    }
                    slot = slot shr 8
                }
                if (bits != 8) break
            }
        }
        s.append('}')
        return s.toString()
    }
}
