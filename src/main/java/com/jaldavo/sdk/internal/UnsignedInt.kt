/*
 * Wraps an Int whose bits are read as unsigned for both ordering and printing.
 */
package com.jaldavo.sdk.internal

@InlineValue
public value class UnsignedInt @PublishedApi internal constructor(@PublishedApi internal val value: Int) :
    Comparable<UnsignedInt> {
    /**
     * A stored -1 sorts above 1 because it reads as 4294967295.
     */
    override inline fun compareTo(other: UnsignedInt): Int = value.toUInt().compareTo(other.value.toUInt())

    // Prints the stored bits as an unsigned number
    override fun toString(): String = (value.toLong() and 0xFFFFFFFFL).toString()

    companion object
}
