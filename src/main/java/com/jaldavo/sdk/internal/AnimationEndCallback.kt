/*
 * Wraps a function as an animator listener that runs it whenever the animation ends, cancelled or
 * not.
 */
package com.jaldavo.sdk.internal

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

internal class AnimationEndCallback(private val onEnd: () -> Unit) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        onEnd.invoke()
    }
}
