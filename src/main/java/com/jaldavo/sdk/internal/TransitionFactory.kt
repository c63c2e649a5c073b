/*
 * Builds 300 ms fade transitions that target only the given views; it is used to fade several
 * views together under one transition.
 */
package com.jaldavo.sdk.internal

import android.view.View
import androidx.transition.Fade
import androidx.transition.Transition

/**
 * Фабрика Fade-перехода длительностью 300 мс для набора view.
 */
object TransitionFactory {

    private const val ANIMATION_DURATION = 300L

    fun createFadeTransition(vararg view: View): Transition {
        val transition: Transition = Fade().apply {
            duration = ANIMATION_DURATION
            view.forEach { item -> addTarget(item) }
        }

        return transition
    }
}
