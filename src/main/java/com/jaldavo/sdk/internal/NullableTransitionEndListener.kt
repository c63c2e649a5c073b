/*
 * Runs an optional callback when a transition ends; with null, the end is ignored.
 */
package com.jaldavo.sdk.internal

import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter

internal class NullableTransitionEndListener(private val onEnd: (() -> Unit)?) :
    TransitionListenerAdapter() {

    override fun onTransitionEnd(transition: Transition) {
        onEnd?.invoke()
    }
}
