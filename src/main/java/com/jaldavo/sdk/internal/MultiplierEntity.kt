/*
 * Time-bounded ratio; for example, startTime 100 plus duration 50 gives endTime 150.
 */
package com.jaldavo.sdk.internal

data class MultiplierEntity(
    val ratio: Double,
    val startTime: Long,
    val duration: Long
) {
    val endTime: Long
        get() = startTime + duration
}
