/*
 * Wraps a Short but compares and prints it as unsigned, so raw -1 reads as 65535 and sorts above
 * 1.
 */
package com.jaldavo.sdk.internal

@JvmInline
internal value class UShortValue(private val data: Short) : Comparable<UShortValue> {

    override fun compareTo(other: UShortValue): Int = data.toUShort().compareTo(other.data.toUShort())

    override fun toString(): String = data.toUShort().toString()

    companion object
}
