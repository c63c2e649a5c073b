/*
 * A Visibility transition that, when a view disappears, waits the given delay, grows it from 1.0
 * to 1.2 in 150 ms, then shrinks it to 0.8 while fading it out in 250 ms, calling onStart as the
 * growth begins.
 */
package com.jaldavo.sdk.internal

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.view.View
import android.view.ViewGroup
import androidx.transition.TransitionValues
import androidx.transition.Visibility

class ScaleDisappearTransition(
    private val delay: Long,
    val onStart: () -> Unit
) : Visibility() {
    
    companion object {}

    override fun onDisappear(sceneRoot: ViewGroup, view: View, startValues: TransitionValues?, endValues: TransitionValues?): Animator = AnimatorSet().apply {
        playSequentially(
            ViewAnimators.createZeroAnimator().apply {
                duration = delay
            },
            ViewAnimators.createUniformScaleAnimator(view, 1.0F, 1.2F).apply {
                duration = 150L
                addListener(object : AnimatorListenerAdapter() {
                    // onStart runs after the delay has elapsed, not when the whole set starts.
                    override fun onAnimationStart(animation: Animator) = onStart()
                })
            },
            AnimatorSet().apply {
                playTogether(
                    ViewAnimators.createUniformScaleAnimator(view, 1.2F, 0.8F),
                    ViewAnimators.createFadeOutAnimator(view)
                )
                // Setting duration on the inner set gives both the scale and fade animators 250
                // ms.
                duration = 250L
            },
        )
    }
}
