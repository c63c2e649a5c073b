/*
 * Splits a packed Long into two Ints without allocation; for example 0x0000000500000007 gives left
 * 5 and right 7.
 */
package com.jaldavo.sdk.internal

@InlineValue
@JvmInline
internal value class PackedLongUtils(val packedValue: Long) {
    val left: Int  // Higher 32 bits
        get() = (packedValue shr 32).toInt()

    val right: Int  // Lower 32 bits
        get() = (packedValue and 0xFFFFFFFF).toInt()
}
