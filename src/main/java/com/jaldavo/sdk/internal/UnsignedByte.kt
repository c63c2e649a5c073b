/*
 * Wraps a Byte and compares and prints it as 0 to 255, so byte -1 ranks above 127 and prints as
 * 255.
 */
package com.jaldavo.sdk.internal

@JvmInline
value class UnsignedByte(private val data: Byte) : Comparable<UnsignedByte> {

    override operator fun compareTo(other: UnsignedByte): Int =
        (data.toInt() and 0xFF).compareTo(other.data.toInt() and 0xFF)
    override fun toString(): String = (data.toInt() and 0xFF).toString()
}
