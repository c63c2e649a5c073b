/*
 * Timer contract: start, stop, and read or set start time.
 */
package com.jaldavo.sdk.internal

interface TimerCallbacks {
    fun start()
    fun stop()
    val startTime: Long
    fun setStartTime(time: Long)
}
