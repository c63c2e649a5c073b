package com.jaldavo.sdk.internal

/** Combines the two upper bits of every 3-bit group in a flags value, keeping all other bits. */
object BitShuffle {
    private val lock: Any = Any()

    @JvmStatic
    fun permute(flags: Int): Int {
        val lowBits = flags and 0x12492492
        val highBits = flags and 0x24924924
        // Per 3-bit group, the middle bit becomes the OR of the upper two and the top bit their
        // AND; bit 0 of each group and bits 30-31 pass through.
        return (flags and 0xc9249249.toInt()) or (highBits shr 1 or lowBits) or (lowBits shl 1 and highBits)
    }
}
