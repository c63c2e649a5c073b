package com.jaldavo.sdk.internal

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.view.View

/**
 * Draws attention to a notification badge: start runs a scale pulse on the view that repeats after
 * a pause, the same pulse as PulseAnimationManager; stop cancels it and resets the scale. One view
 * at a time; starting on another view stops the previous one.
 */
class NotificationQueue {

    private var view: View? = null
    private var animator: AnimatorSet? = null

    fun start(view: View) {
        if (this.view === view && animator != null) {
            return
        }
        stop()
        val pulse = AnimatorSet()
        pulse.playSequentially(
            ViewAnimators.createScaleAnimator(view, 1f, 0.5f, 200),
            ViewAnimators.createScaleAnimator(view, 0.5f, 1.2f, 200),
            ViewAnimators.createScaleAnimator(view, 1.2f, 0.95f, 200),
            ViewAnimators.createScaleAnimator(view, 0.95f, 1.15f, 200),
            ViewAnimators.createScaleAnimator(view, 1.15f, 1f, 200)
        )
        pulse.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                pulse.startDelay = 2000
                pulse.start()
            }
        })
        this.view = view
        animator = pulse
        pulse.start()
    }

    fun stop() {
        animator?.let {
            // The listener goes first: cancel ends the animator, and onAnimationEnd would restart it.
            it.removeAllListeners()
            it.cancel()
        }
        animator = null
        view?.let {
            it.scaleX = 1f
            it.scaleY = 1f
        }
        view = null
    }
}
