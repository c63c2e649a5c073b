/*
 * Helpers that keep two 32-bit values in one Long, with width in the high half and height in the
 * low half.
 */
package com.jaldavo.sdk.internal

import androidx.compose.ui.unit.IntSize

fun packIntSize(width: Int, height: Int): Long {
    // The height is masked to 32 bits so a negative height cannot fill the high half; for example,
    // 3 by 4 packs to 0x0000000300000004.
    return IntSize.fromPacked(height.toLong() and 0xffffffffL or (width.toLong() shl 32))
}

fun halveIntSize(value: Long): Long {
    // Each half is shifted right by one with its sign kept, which halves it: 0x0000000A00000006
    // becomes 0x0000000500000003.
    return ColorValue.fromPacked((value shl 32 shr 33) and 0xffffffffL or (value shr 33 shl 32))
}

fun roundSize(input: Long): Long {
    // Both halves are read as float bits and rounded, so 2.6f by 1.4f becomes 3 by 1.
    val a = Math.round(java.lang.Float.intBitsToFloat((input shr 32).toInt()))
    val b = Math.round(java.lang.Float.intBitsToFloat((input and 0xffffffffL).toInt()))
    return IntSize.fromPacked(a.toLong() shl 32 or (b.toLong() and 0xffffffffL))
}

fun packRawFloatSize(input: Long): Long {
    // Each half is read as an int and stored as the raw bits of its float, so 3 by 4 holds the
    // bits of 3.0f and 4.0f.
    val a = java.lang.Float.floatToRawIntBits((input shr 32).toInt().toFloat()).toLong()
    val b = java.lang.Float.floatToRawIntBits((input and 0xffffffffL).toInt().toFloat()).toLong()
    return Color2.fromPacked(b and 0xffffffffL or (a shl 32))
}
