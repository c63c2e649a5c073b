/*
 * Arithmetic on pairs packed into one Long, with x in the high 32 bits and y in the low 32 bits.
 * The add and subtract helpers store float bits. roundToPixel stores whole integers.
 */
package com.jaldavo.sdk.internal

/**
 * Rounds each half to the nearest integer and packs the integers themselves, not their float bits.
 * For example, (1.6, -2.4) becomes high 2 and low -2, with the low half masked to 32 bits.
 */
internal fun Long.roundToPixel(): Long {
    val roundedX = Math.round(Float.fromBits((this shr 32).toInt()))
    return ColorValue.constructorImpl(
        (
            Math.round(Float.fromBits((this and 0xFFFFFFFFL).toInt())).toLong() and 0xFFFFFFFFL
            ).or(roundedX.toLong() shl 32)
    )
}

/**
 * Subtracts componentwise, then packs the results back as raw float bits, x high and y low.
 */
internal fun Long.subtractOffset(offset: Long): Long {
    val x = Float.fromBits((this shr 32).toInt()) - ColorValue.getX(offset)
    val y = Float.fromBits((this and 0xFFFFFFFFL).toInt()) - ColorValue.getY(offset)
    return Offset2.constructorImpl(
        (x.toRawBits().toLong() shl 32).or(y.toRawBits().toLong() and 0xFFFFFFFFL)
    )
}

/**
 * Adds componentwise, using the same float-bit packing as subtractOffset.
 */
internal fun Long.addOffset(offset: Long): Long {
    val x = Float.fromBits((this shr 32).toInt()) + ColorValue.getX(offset)
    val y = Float.fromBits((this and 0xFFFFFFFFL).toInt()) + ColorValue.getY(offset)
    return Offset2.constructorImpl(
        (x.toRawBits().toLong() shl 32).or(y.toRawBits().toLong() and 0xFFFFFFFFL)
    )
}
