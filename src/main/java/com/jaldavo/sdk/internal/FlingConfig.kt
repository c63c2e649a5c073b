/*
 * Holds one shared TypefaceLoader and one pooled VelocityTracker, both created on first access and
 * handed out by static getters.
 */
package com.jaldavo.sdk.internal

import android.view.VelocityTracker

object FlingConfig {
    private val flingDecay = TypefaceLoader()
    private val velocityTracker = VelocityTracker.obtain()

    @JvmStatic
    fun getVelocityTracker(): TypefaceLoader = flingDecay

    @JvmStatic
    fun getFlingDecay(): VelocityTracker = velocityTracker
}
