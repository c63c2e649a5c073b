/*
 * Stored multiplier with a start time and duration; endTime sums the two.
 */
package com.rentania.mpuzzle.android.talmetro

data class MultiplierEntity(
    val ratio: Double,
    val startTime: Long,
    val duration: Long
) {
    val endTime: Long get() = startTime + duration
}
