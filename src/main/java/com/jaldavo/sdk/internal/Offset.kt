package com.jaldavo.sdk.internal

/**
 * Two coordinates packed into one [Long]: x in the high 32 bits, y in the low 32 bits.
 */
@KeepAnnotation
@JvmInline
internal value class Offset(val packedValue: Long) {

    val x: Length
        get() = Length(Float.fromBits((packedValue shr 32).toInt()))

    val y: Length
        get() = Length(Float.fromBits((packedValue and 0xffffffffL).toInt()))

    operator fun times(operand: Float): Offset {
        val scaledX = Length(x.value * operand)
        val scaledY = Length(y.value * operand)
        // Masking y to 32 bits stops a negative y's sign extension from overwriting x in the high
        // word.
        return Offset((scaledX.value.toRawBits().toLong() shl 32) or (scaledY.value.toRawBits().toLong() and 0xffffffffL))
    }

    companion object {
        /**
         * Both halves hold the bits of 0.0f.
         */
        val Zero: Offset = Offset(0L)

        // Both coordinates are NaN
        val Unspecified: Offset = Offset(0x7fc000007fc00000L)
    }
}
