/*
 * Contract for holding two reference values, comparing candidates against each, and resetting.
 */
package com.jaldavo.sdk.internal

interface Swipeable {
    fun setFirstValue(value: Int)

    fun reset()

    fun compareWithFirst(toCompareValue: Int): Boolean

    fun setSecondValue(value: Int)

    fun compareWithSecond(toCompareValue: Int): Boolean

    fun isActive(): Boolean
}
