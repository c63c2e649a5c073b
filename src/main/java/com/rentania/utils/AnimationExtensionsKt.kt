/*
 * Extensions attach a single end or start callback to transitions and animators through listener
 * adapters, so callers need not handle the other events. The two Animator variants return the same
 * animator so calls can be chained. Each call adds another listener and replaces none.
 */
package com.rentania.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter

fun Transition.addEndListener(f: () -> Unit) {
    addListener(object : TransitionListenerAdapter() {
        override fun onTransitionEnd(transition: Transition) {
            f.invoke()
        }
    })
}

fun Animator.onEnd(onEnd: (Animator) -> Unit): Animator {
    addListener(object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            onEnd(animation)
        }
    })
    return this
}

fun Animator.onStart(onStart: (Animator) -> Unit): Animator {
    addListener(object : AnimatorListenerAdapter() {
        override fun onAnimationStart(animation: Animator) {
            onStart(animation)
        }
    })
    return this
}
