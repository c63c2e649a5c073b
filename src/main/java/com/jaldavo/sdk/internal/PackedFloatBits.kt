package com.jaldavo.sdk.internal

@ImmutableMarker
@JvmInline
internal value class PackedFloatBits private constructor(val packedValue: Long) {

    companion object {
        // Both 32-bit halves hold the raw bits of Float.NaN
        private val PACKED_NAN = PackedFloatBits(Float.NaN.toRawBits().toLong() shl 32 or (Float.NaN.toRawBits().toLong() and 4294967295L))
    }
}
