/*
 * Controls an animation: apply, cancel, report running state, and pause conditionally.
 */
package com.jaldavo.sdk.internal

interface AnimationHandle {
    fun apply()
    fun cancel()
    val isRunning: Boolean

    fun pauseIf(shouldPause: FeatureFlag): Boolean
}
