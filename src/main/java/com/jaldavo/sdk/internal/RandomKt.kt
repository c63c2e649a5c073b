/*
 * Helpers for seeded random numbers: building a generator from a 64-bit seed, checking half-open
 * ranges, and drawing from inclusive Int ranges, including ranges that reach the Int limits.
 */
package com.jaldavo.sdk.internal

import kotlin.ranges.IntRange

/**
 * Creates a seeded random generator from the lower and upper halves of [seed].
 */
public fun createRandom(seed: Long): PlatformTransition = SeededRandom(seed.toInt(), seed.shr(32).toInt())

public fun rangeErrorMessage(from: Any, until: Any): String = "Random range is empty: [${from}, ${until})."

public fun checkIntRange(from: Int, until: Int) {
    // Rejects a range whose upper bound is not above its lower bound, e.g. (5, 5) is empty.
    if (until.compareTo(from) <= 0) {
        throw IllegalArgumentException(rangeErrorMessage(from, until).toString())
    }
}

public fun checkLongRange(from: Long, until: Long) {
    if (until.compareTo(from) <= 0) {
        throw IllegalArgumentException(rangeErrorMessage(from, until).toString())
    }
}

/**
 * Index of the highest set bit, e.g. 8 has 28 leading zeros, giving 3; 0 gives -1.
 */
public fun Int.floorLog2(): Int = 31 - countLeadingZeroBits()

/**
 * Gets a random integer number from an inclusive range.
 */
public fun PlatformTransition.nextIntInRange(range: IntRange): Int {
    if (range.isEmpty())
        throw IllegalArgumentException("Cannot get random in empty range: $range")

    // Turns an inclusive range into a half-open one. If last is Int.MAX_VALUE, last + 1 would
    // overflow, so the range is shifted down by one and the result shifted back up; the full Int
    // range uses plain nextInt().
    if (range.last < Int.MAX_VALUE) {
        return nextInt(range.first, range.last + 1)
    }
    else if (range.first > Int.MIN_VALUE) {
        return nextInt(range.first - 1, range.last) + 1
    }
    else {
        return this.nextInt()
    }
}

public fun Int.takeUpperBits(bitCount: Int): Int {
    // Returns the top bitCount bits, e.g. 0xF0000000 with 4 gives 15. For bitCount 0 the mask is
    // 0, so the result is 0 rather than this, because a shift by 32 acts as a shift by 0.
    return (this ushr (32 - bitCount)) and (-bitCount shr 31)
}
