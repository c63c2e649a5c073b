/*
 * Helpers that read Int and Long bit patterns as unsigned values, to convert them to Double or
 * String, compare them, or clamp a Double into UInt range.
 */
package com.jaldavo.sdk.internal

internal fun Double.toUInt(): UInt {
    if (this.isNaN()) return 0u
    if (this <= unsignedIntToDouble(v = 0)) return 0u
    if (this >= unsignedIntToDouble(v = -1)) return UInt.MAX_VALUE
    if (this <= Int.MAX_VALUE) return this.toInt().toUInt()
    return (this - Int.MAX_VALUE).toInt().toUInt() + Int.MAX_VALUE.toUInt()
}

/**
 * Subtracting MIN_VALUE flips the sign bit, so -1 ranks above 0.
 */
internal fun compareUnsignedInt(v1: Int, v2: Int): Int = (v1 - Int.MIN_VALUE).compareTo(v2 - Int.MIN_VALUE)

/**
 * The sign bit is added back as 2^31, so -1 gives 4294967295.0.
 */
internal fun unsignedIntToDouble(v: Int): Double = (v and Int.MAX_VALUE).toDouble() + (v ushr UInt.SIZE_BITS - 1 shl UInt.SIZE_BITS - 2).toDouble() * 2

internal fun compareUnsignedLong(v1: Long, v2: Long): Int = (v1 - Long.MIN_VALUE).compareTo(v2 - Long.MIN_VALUE)

internal fun unsignedLongToDouble(v: Long): Double = (v ushr 11).toDouble() * 2048 + (v and 2047)

internal fun unsignedLongToString(v: Long, base: Int): String
{
    return if (v >= 0) v.toString(radix = base)
    else
    {
        // Halve first so the division stays within signed range, then correct the remainder
        var quotient = (v ushr 1) / base shl 1
        var rem = v - quotient * base
        // For base 10 and v = -1, quotient 1844674407370955160 leaves rem 15, which is corrected
        // to 5 with quotient 1844674407370955161.
        if (rem >= base)
        {
            rem -= base
            quotient += 1
        }

        quotient.toString(radix = base) + rem.toString(radix = base)
    }
}
