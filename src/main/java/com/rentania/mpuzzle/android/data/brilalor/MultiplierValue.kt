/*
 * Ratio and duration pair, encodable through kotlinx.serialization via its annotation.
 */
package com.rentania.mpuzzle.android.data.brilalor

import kotlinx.serialization.Serializable

@Serializable
data class MultiplierValue(
    val ratio: Int,
    val duration: Long
)
