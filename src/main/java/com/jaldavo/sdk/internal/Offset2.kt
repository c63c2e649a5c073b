/*
 * Immutable two-dimensional float offset held as one Long inside an inline value class. Every
 * operation unpacks x and y, computes in Float and repacks the raw bits into a new Offset2, so the
 * value is never mutated. The distance getters compute the Euclidean length from the origin, and
 * distanceSquared skips the square root.
 */
package com.jaldavo.sdk.internal

import kotlin.jvm.JvmInline
import kotlin.math.sqrt

// x is kept in the high 32 bits of packedValue, y in the low 32 bits.
@Immutable
@JvmInline
value class Offset2 private constructor(
    private val packedValue: Long,
) {
    val x: Float
        get() {
            // toInt keeps only the low 32 bits of the shifted value, which are exactly x's
            // original bits.
            return Float.fromBits((packedValue shr 32).toInt())
        }

    val y: Float
        get() {
            return Float.fromBits((packedValue and 0xFFFFFFFFL).toInt())
        }

    val distance: Float
        get() {
            return sqrt(x * x + y * y)
        }

    val distanceSquared: Float
        get() {
            return x * x + y * y
        }

    fun copy(
        x: Float = this.x,
        y: Float = this.y,
    ): Offset2 {
        // The mask is required because toLong sign-extends. For y = -1f the sign bit is set, so
        // without the mask the upper 32 ones would overwrite x's half.
        return Offset2((x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xFFFFFFFFL))
    }

    operator fun minus(other: Offset2): Offset2 {
        val newX = this.x - other.x
        val newY = this.y - other.y
        return Offset2((newX.toRawBits().toLong() shl 32) or (newY.toRawBits().toLong() and 0xFFFFFFFFL))
    }

    operator fun plus(other: Offset2): Offset2 {
        val newX = this.x + other.x
        val newY = this.y + other.y
        return Offset2((newX.toRawBits().toLong() shl 32) or (newY.toRawBits().toLong() and 0xFFFFFFFFL))
    }

    operator fun times(operand: Float): Offset2 {
        val newX = x * operand
        val newY = y * operand
        return Offset2((newX.toRawBits().toLong() shl 32) or (newY.toRawBits().toLong() and 0xFFFFFFFFL))
    }

    operator fun div(operand: Float): Offset2 {
        val newX = x / operand
        val newY = y / operand
        // A zero operand is not rejected: Float division yields infinities or NaN instead of
        // throwing.
        return Offset2((newX.toRawBits().toLong() shl 32) or (newY.toRawBits().toLong() and 0xFFFFFFFFL))
    }

    companion object {
        val zero: Offset2 = Offset2(0L)

        val infinite: Offset2 = Offset2(9187343241974906880L)

        val unspecified: Offset2 = Offset2(9205357640488583168L)
    }

    /**
     * The mask clears the sign bit of each half, so the unspecified pattern with either sign set
     * still prints as Offset.Unspecified.
     */
    override fun toString(): String =
        if ((packedValue and 0x7FFFFFFF7FFFFFFFL) != 9205357640488583168L) {
            "Offset(${FloatFormatter.formatRounded(x, 1)}, ${FloatFormatter.formatRounded(y, 1)})"
        } else {
            "Offset.Unspecified"
        }
}
