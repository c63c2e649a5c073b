/*
 * Read-only side of an open-addressed Int to Int map that stores one control byte per slot. A byte
 * with a clear top bit marks a full slot and holds 7 hash bits. Lookups read 8 control bytes at
 * once as a Long and use bit tricks to find candidate slots. equals, hashCode and toString walk
 * the same control words to visit every full slot.
 */
package com.jaldavo.sdk.internal

internal sealed class IntIntHashMap2 {

    @JvmField var values: IntArray = EmptyIntArray.create()
    @JvmField var keys: IntArray = EmptyIntArray.create()
    @JvmField var control: LongArray = EmptyLongArray.EMPTY
    var size = 0
    /**
     * Slot indices wrap by and with this mask, so wrapping only covers every slot when the slot
     * count is a power of two.
     */
    var mask = 0

    fun containsKey(key: Int) = indexOf(key) >= 0

    fun indexOf(key: Int): Int {
        // The key is scrambled and folded: bits above the low 7, masked, give the start slot h1,
        // and the low 7 bits give h2, the value kept in a full slot's control byte.
        var h = key.hashCode() * -862048943
        h = h xor (h shl 16)
        val h1 = (h ushr 7) and mask
        val h2 = h and 0x7F
        var i = h1
        var step = 0

        // Read a byte group
        while (true) {
            // Reads the 8 control bytes that start at slot i, even when they span two words. For i
            // = 11, shift is 24, so the bytes are control[1] ushr 24 joined with control[2] shl
            // 40. When shift is 0, (-0 shr 63) is 0, which masks out the second term, because shl
            // 64 would shift by 0 in Kotlin. The read always touches the word after i's word, so
            // control needs one extra trailing word.
            val shift = ((i and BYTES_MASK) shl 3)
            val bytes = (control[i shr 3] ushr shift) or
                ((control[(i shr 3) + 1] shl (64 - shift)) and (-shift.toLong() shr 63))

            // Each set top bit marks a byte equal to h2. A match is only a candidate, so the key
            // itself is compared below.
            var mask = matchHash(bytes, h2)
            while (mask != 0L) {
                val trailingZeros = mask.countTrailingZeroBits()
                // The byte position in the group is trailingZeros / 8, added to the probe start.
                val m = i + (trailingZeros shr 3)
                val j = this.mask and m
                if (keys[j] == key) {
                    return j // Found it!
                }
                // Clear lowest set bit
                mask = mask and (mask - 1)
            }

            // An empty byte in the group means the key was never placed further along this probe
            // sequence.
            if (maskEmpty(bytes) != 0L) return -1 // not-found

            // The step grows by 8 each round, so groups are probed at offsets 8, 24, 48 and so on
            // from h1, wrapping through the mask.
            step += 8
            i += step
            i = this.mask and i
        }
    }

    operator fun get(key: Int): Int {
        val index = indexOf(key)
        if (index < 0) {
            Logger.error("Cannot find value for key $key")
        }
        return values[index]
    }

    fun getOrDefault(key: Int, defaultValue: Int): Int {
        val index = indexOf(key)
        return if (index >= 0) values[index] else defaultValue
    }

    fun isEmpty(): Boolean = size == 0

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is IntIntHashMap2) return false
        // Maps of different sizes are rejected before any slot is scanned.
        if (other.size != size) return false

        val keys = keys
        val values = values
        val control = control
        // The last control word is left out of the scan; indexOf only reads it as the trailing
        // half of a group.
        for (i in 0..control.size - 2) {
            var slots = control[i]
            // A value is here, if it's MSB is 0, so check if all MSBs are 1
            if (slots.inv().shl(7) and slots and NO_VALUE != NO_VALUE) {
                // Only 7 slots of the last group are scanned
                val emptySlots = (i - (control.size - 2)).inv() ushr 31
                val used = 8 - emptySlots

                for (j in 0 until used) {
                    // The low byte holds the current slot; a value below 128 means its top bit is
                    // clear, so the slot is full.
                    if (slots and 0xFF < 128L) {
                        // Highest bit for slot is clear
                        val slotIndex = (i shl 3) + j
                        val key = keys[slotIndex]
                        val value = values[slotIndex]

                        // Each full slot is looked up in the other map, so slot layout does not
                        // affect equality.
                        val otherIndex = other.indexOf(key)
                        if (otherIndex < 0 || value != other.values[otherIndex]) {
                            return false
                        }
                    }
                    slots = slots shr 8
                }
                if (used != 8) return true // So if all keys processed, no need to continue scanning the whole structure
            }
        }
        return true
    }

    override fun hashCode(): Int {
        var result = 0
        val keys = keys
        val values = values
        val control = control
        for (i in 0..control.size - 2) {
            var slots = control[i]
            // A value is here, if it's MSB is 0, so check if all MSBs are 1
            if (slots.inv().shl(7) and slots and NO_VALUE != NO_VALUE) {
                // Only 7 slots of the last group are scanned
                val emptySlots = (i - (control.size - 2)).inv() ushr 31
                val used = 8 - emptySlots

                for (j in 0 until used) {
                    if (slots and 0xFF < 128L) {
                        // Highest bit for slot is clear
                        val slotIndex = (i shl 3) + j
                        val key = keys[slotIndex]
                        val value = values[slotIndex]

                        // The sum of key xor value does not depend on slot order, so equal maps
                        // give equal hashes even when their layouts differ.
                        result += key.hashCode() xor value.hashCode()
                    }
                    slots = slots shr 8
                }
                if (used != 8) return result // So if all keys processed, no need to continue scanning the whole structure
            }
        }
        return result
    }


    override fun toString(): String {
        // Returns early so that an empty map prints as braces without scanning.
        if (isEmpty()) return "{}"
        val sb = StringBuilder().append('{')
        var count = 0
        val keys = keys
        val values = values
        val control = control
        for (i in 0..control.size - 2) {
            var slots = control[i]
            if (slots.inv().shl(7) and slots and NO_VALUE != NO_VALUE) {
                val emptySlots = (i - (control.size - 2)).inv() ushr 31
                val used = 8 - emptySlots
                for (j in 0 until used) {
                    if (slots and 0xFF < 128L) {
                        val slotIndex = (i shl 3) + j
                        val key = keys[slotIndex]
                        val value = values[slotIndex]

                        sb.append(key).append("=").append(value)
                        count++
                        if (count < size) {
                            sb.append(',').append(' ')
                        }
                    }
                    slots = slots shr 8
                }
                if (used != 8) break
            }
        }

        return sb.append('}').toString()
    }

    companion object {
        /**
         * Has the top bit of each of the 8 bytes set.
         */
        private const val NO_VALUE: Long = -0x7F7F7F7F7F7F7F80L

        private const val MSB_MASK: Long = -0x7F7F7F7F7F7F7F80L

        private const val LSB_MASK: Long = 0x0101010101010101L

        private const val BYTES_MASK = 0x7

        private fun matchHash(slots: Long, hashCode: Int): Long {
            // Multiplying the 7-bit h2 by LSB_MASK copies it into all 8 bytes.
            val controlBytesInHashBytes = hashCode.toLong() * LSB_MASK
            // After the xor, bytes equal to h2 become zero. The subtract-and-mask step sets the
            // top bit of zero bytes, and a borrow from a lower zero byte can also flag its
            // neighbour.
            return ((slots xor controlBytesInHashBytes).inv()
                and (slots xor controlBytesInHashBytes) - LSB_MASK) and MSB_MASK
        }

        // Returns the MSBs of the empty slots in the group
        private fun maskEmpty(slots: Long): Long = slots and slots.inv().shl(6) and MSB_MASK

    }
}
