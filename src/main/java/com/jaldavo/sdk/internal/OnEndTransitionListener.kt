/*
 * Runs an optional callback when a transition ends; a null callback does nothing, and attachment
 * is never checked.
 */
package com.jaldavo.sdk.internal

import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter

class OnEndTransitionListener(private val onEnd: (() -> Unit)?) : TransitionListenerAdapter() {
    override fun onTransitionEnd(transition: Transition) {
        onEnd?.invoke()
    }
}
