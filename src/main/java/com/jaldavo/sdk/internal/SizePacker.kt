@file:JvmName("SizePacker")

package com.jaldavo.sdk.internal

/** Packs [width] into the high 32 bits and [height] into the low 32 bits. */
fun packSize(width: Float, height: Float): Long {
    val widthBits = width.toRawBits().toLong()
    // The mask stops a negative height's sign extension from overwriting the width bits.
    return Offset.fromPacked((height.toRawBits().toLong() and 0xffffffffL) or (widthBits shl 32))
}
