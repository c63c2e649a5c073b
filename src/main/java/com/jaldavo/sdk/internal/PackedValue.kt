/*
 * Packs two floats into one Long and does component-wise arithmetic on them, each operation
 * unpacking x and y, computing, and repacking the raw bits into a new value. For example (3, 4)
 * minus (1, 1) gives (2, 3), and (2, 3) times 2f gives (4, 6).
 */
package com.jaldavo.sdk.internal

import kotlin.jvm.JvmInline

// The x component is kept in the high 32 bits, the y component in the low 32 bits.
@N02
@JvmInline
value class PackedValue(
    public val packedValue: Long
) {

    companion object {
        val Zero = PackedValue(0)
    }

    val x: Float
        get() = Float.fromBits((packedValue shr 32).toInt())

    val y: Float
        get() = Float.fromBits((packedValue and 0xFFFFFFFF).toInt())

    operator fun minus(other: PackedValue): PackedValue {
        val x = this.x - other.x
        val y = this.y - other.y
        // The y bits are masked because toLong sign-extends, so a negative y would otherwise fill
        // the high half with ones and overwrite x.
        return PackedValue((x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xFFFFFFFF))
    }

    operator fun plus(other: PackedValue): PackedValue {
        val x = this.x + other.x
        val y = this.y + other.y
        return PackedValue((x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xFFFFFFFF))
    }

    operator fun times(operand: Float): PackedValue {
        val x = this.x * operand
        val y = this.y * operand
        return PackedValue((x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xFFFFFFFF))

    }


    fun PackedValueOf(x: Float = this.x, y: Float = this.y): PackedValue {
        return PackedValue((x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xFFFFFFFF))
    }

    override fun toString(): String {
        return "($x, $y) px/sec"
    }
}
