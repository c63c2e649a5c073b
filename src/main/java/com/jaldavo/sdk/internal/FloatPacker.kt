/*
 * Packs x's raw bits into the high 32 bits and y's into the low 32, masked so the sign does not
 * spread.
 */
package com.jaldavo.sdk.internal

fun packFloats(
    x: Float,
    y: Float
): Long {
    val val1AsInt = x.toRawBits()
    val val2AsInt = y.toRawBits()
    return PackedFloats.create(val1AsInt.toLong() shl 32 or (val2AsInt.toLong() and 0xFFFFFFFFL))
}
