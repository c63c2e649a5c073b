/*
 * Pairs an integer ratio with its finish time, as returned by getData.
 */
package com.rentania.mpuzzle.android.talmetro

data class MultiplierData(
    val ratio: Int,
    val finishTime: Long
)
