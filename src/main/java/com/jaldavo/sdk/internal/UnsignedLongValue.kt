package com.jaldavo.sdk.internal

@JvmInline
public value class UnsignedLongValue @PublishedApi internal constructor(
    @PublishedApi
    internal val data: Long
) : Comparable<UnsignedLongValue> {
    // The stored bits are compared and printed as an unsigned value.
    override fun compareTo(other: UnsignedLongValue): Int = compareUnsigned(data, other.data)

    /**
     * All 64 bits are read as unsigned, so a stored -1 prints as 18446744073709551615.
     */
    override fun toString(): String = unsignedToString(data, 10)

    public companion object
}
