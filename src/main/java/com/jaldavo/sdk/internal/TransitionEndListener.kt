/*
 * Calls the given callback whenever an attached transition ends, ignoring other transition events.
 */
package com.jaldavo.sdk.internal

import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter

internal class TransitionEndListener(private val onEnd: () -> Unit) : TransitionListenerAdapter() {

    override fun onTransitionEnd(transition: Transition) {
        onEnd()
    }


}
