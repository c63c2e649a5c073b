/*
 * Keeps a set of Long values in an open-addressed table: control packs one byte per slot, 8 per
 * word, and slots holds the values at the same indexes. A byte below 128 marks a full slot and
 * carries 7 hash bits, which contains checks before comparing values. joinToString, equals and
 * hashCode each walk control in order and visit only full slots.
 */
package com.jaldavo.sdk.internal

public sealed class LongSet constructor() {

    /**
     * ANDed with probe positions to keep them inside the slot range.
     */
    @JvmField
    internal var mask: Int = 0

    /**
     * Element count; equals compares it before any lookup.
     */
    @JvmField
    internal var size: Int = 0

    @JvmField
    internal var control: LongArray = EmptyControl

    @JvmField
    internal var slots: LongArray = EmptyLongArray

    // Probes the control words one group of 8 slots at a time.
    public fun contains(element: Long): Boolean {
        // The low 7 bits of the mixed hash become the tag h2; the rest, masked, give the first
        // slot probed.
        val hash = element.hashCode() * -862048943
        val hc = hash xor (hash shl 16)
        val h2 = hc and 0x7f
        var entry = (hc ushr 7) and mask
        var probeIndex = 0
        while (true) {
            val control = control
            val entries = (entry shr 3)
            val offset = (entry and 7) shl 3
            val loWord = control[entries].ushr(offset)
            // Takes the group's upper bytes from the next word; Kotlin masks Long shift counts to
            // 6 bits, so at offset 0 the sign term zeroes this part.
            val hiWord = (control[entries + 1] shl (64 - offset)) and (-offset.toLong() shr 63)
            val controlWord = loWord or hiWord
            // Sets bit 7 in each byte equal to h2; stray hits are possible and the slots
            // comparison filters them.
            var match = (controlWord xor (0x0101010101010101L * h2)).inv() and
                ((controlWord xor (0x0101010101010101L * h2)) - 0x0101010101010101L) and
                -0x7f7f7f7f7f7f7f80L
            while (match != 0L) {
                val index = ((match.countTrailingZeroBits() ushr 3) + entry) and mask
                if (slots[index] == element) return true
                match = match and (match - 1)
            }
            // A byte with top bit set and bit 1 clear in the group means the element is absent.
            if ((controlWord and (controlWord.inv() shl 6) and -0x7f7f7f7f7f7f7f80) != 0L) {
                return false
            }
            // Steps grow by 8 each round, 8, 16, 24, so groups are visited at triangular offsets.
            entry = (entry + (probeIndex + 8)) and mask
            probeIndex += 8
        }
    }

    fun getMask(): Int = mask

    public fun joinToString(
        separator: CharSequence = ", ",
        prefix: CharSequence = "",
        postfix: CharSequence = "",
        limit: Int = -1,
        truncated: CharSequence = "..."
    ): String {
        val builder = StringBuilder()
        builder.append(prefix)
        val array = slots
        val control = control
        val lastIndex = control.size - 2
        if (lastIndex >= 0) {
            var index = 0
            var count = 0
            while (true) {
                var controlWord = control[index]
                // Skips a word only when all 8 bytes have top bit set and bit 0 clear, so none is
                // full.
                if ((controlWord.inv() shl 7) and controlWord and -0x7f7f7f7f7f7f7f80L != -0x7f7f7f7f7f7f7f80L) {
                    // 8 for earlier words; at index == lastIndex the inverted zero is -1, ushr 31
                    // gives 1, and only 7 bytes are read.
                    val innerBound = 8 - ((index - lastIndex).inv() ushr 31)
                    for (slot in 0 until innerBound) {
                        if ((controlWord and 0xffL) < 128) {
                            val element = array[(index shl 3) + slot]
                            // The default limit -1 never matches; with limit 0 the first element
                            // is replaced by truncated.
                            if (count == limit) {
                                builder.append(truncated)
                                return builder.toString()
                            }
                            if (count != 0) {
                                builder.append(separator)
                            }
                            builder.append(element)
                            count++
                        }
                        controlWord = controlWord shr 8
                    }
                    if (innerBound != 8) break
                }
                if (index == lastIndex) break
                index++
            }
        }
        builder.append(postfix)
        return builder.toString()
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is LongSet) return false
        // Same size and every element found in other is enough for equality.
        if (other.size != size) return false
        val array = slots
        val control = control
        val lastIndex = control.size - 2
        if (lastIndex >= 0) {
            var index = 0
            while (true) {
                var controlWord = control[index]
                if ((controlWord.inv() shl 7) and controlWord and -0x7f7f7f7f7f7f7f80L != -0x7f7f7f7f7f7f7f80L) {
                    val innerBound = 8 - ((index - lastIndex).inv() ushr 31)
                    for (slot in 0 until innerBound) {
                        if ((controlWord and 0xffL) < 128 &&
                            !other.contains(array[(index shl 3) + slot])
                        ) {
                            return false
                        }
                        controlWord = controlWord shr 8
                    }
                    if (innerBound != 8) break
                }
                if (index == lastIndex) break
                index++
            }
        }
        return true
    }

    override fun hashCode(): Int {
        val array = slots
        var sum = 0
        val control = control
        val lastIndex = control.size - 2
        if (lastIndex >= 0) {
            var index = 0
            while (true) {
                var controlWord = control[index]
                if ((controlWord.inv() shl 7) and controlWord and -0x7f7f7f7f7f7f7f80L != -0x7f7f7f7f7f7f7f80L) {
                    val innerBound = 8 - ((index - lastIndex).inv() ushr 31)
                    for (slot in 0 until innerBound) {
                        if ((controlWord and 0xffL) < 128) {
                            // A plain sum ignores slot order, so equal sets with different layouts
                            // hash alike.
                            sum += array[(index shl 3) + slot].hashCode()
                        }
                        controlWord = controlWord shr 8
                    }
                    if (innerBound != 8) break
                }
                if (index == lastIndex) break
                index++
            }
        }
        return sum
    }

    override fun toString(): String = joinToString(prefix = "[", postfix = "]")
}
