/*
 * Callbacks for a timer's start, ticks with a delta, cancel and stop.
 */
package com.jaldavo.sdk.internal

interface TimerCallback {
    fun onTick(delta: Long)

    fun onStart(startPoint: Long)

    fun onCancel()

    fun onStop()
}
