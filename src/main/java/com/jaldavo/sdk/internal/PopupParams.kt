/*
 * Serializable pair of an integer and a ratio whose scaled count is rounded up once, at
 * construction.
 */
package com.jaldavo.sdk.internal

import java.io.Serializable

data class PopupParams(

    val originalValue: Int,

    val ratio: Float = 1f

) : Serializable {

    val count: Int

    init {

        val rawCount = originalValue * ratio
        // For example, 5 * 1.5 = 7.5 gives a count of 8, and -7.5 gives -7.
        count = Math.ceil(rawCount.toDouble()).toFloat().toInt()
    }

    override fun toString(): String = "RewardValue(originalValue=$originalValue, ratio=$ratio)"
}
