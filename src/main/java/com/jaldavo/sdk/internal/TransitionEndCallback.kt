/*
 * Wraps a function as a transition listener that runs it each time the observed transition ends.
 */
package com.jaldavo.sdk.internal

import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter

internal class TransitionEndCallback(private val onEnd: () -> Unit) : TransitionListenerAdapter() {
    override fun onTransitionEnd(transition: Transition) {
        onEnd.invoke()
    }
}
