/*
 * Reads values by int parameter, either as a caller-typed slot or as an int.
 */
package com.jaldavo.sdk.internal

internal interface SlotStorage {
    fun <T> getSlot(parameter: Int): T

    fun getInt(parameter: Int): Int
}
