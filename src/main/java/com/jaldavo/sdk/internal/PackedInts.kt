package com.jaldavo.sdk.internal

// Packs two ints into one long: high in the upper 32 bits, low in the lower 32 bits.
@InlineValue
@JvmInline
value class PackedInts private constructor(val raw: Long) {
    val high: Int
        inline get() = (raw shr 32).toInt()

    val low: Int
        inline get() = (raw and 0xFFFFFFFF).toInt()

    /**
     * The mask stops a negative low from sign-extending over high, so (1, -1) packs to
     * 0x1FFFFFFFF.
     */
    constructor(high: Int, low: Int) : this(
        (high.toLong() shl 32) or low.toLong().and(0xFFFFFFFF)
    )
}
