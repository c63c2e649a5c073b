/*
 * Serializable value holding an integer x and y, with data-class equality.
 */
package com.jaldavo.sdk.internal

import java.io.Serializable

data class RewardIconData(
    val x: Int,
    val y: Int
) : Serializable
