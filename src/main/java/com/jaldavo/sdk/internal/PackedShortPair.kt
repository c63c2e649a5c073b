package com.jaldavo.sdk.internal

// Two 16-bit values packed into one Int: characters in the high half, bytes in the low half.
@JvmInline
internal value class PackedShortPair(val value: Int) {

    /**
     * Example: characters 2, bytes 5 gives 0x00020005, which is 131077.
     */
    constructor(characters: UShort, bytes: UShort) : this((characters.toInt() shl 16) or bytes.toInt())

    val characters: UShort get() = highShortOf(value)

    val bytes: UShort get() = lowShortOf(value)
}

internal fun lowShortOf(i: Int): UShort = (i and 0xFFFF).toUShort()
/**
 * ushr keeps a set top bit from sign-extending into the result.
 */
internal fun highShortOf(i: Int): UShort = (i ushr 16).toUShort()
