package com.jaldavo.sdk.internal

/**
 * Packs the given coordinates for an [Offset] into a [Long].
 */
internal fun packOffset(
    x: Float,
    y: Float
): Long = OffsetPacking.pack(
    ((x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xFFFFFFFFL))
)
