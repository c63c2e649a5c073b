/*
 * Keeps one Animatable elevation and moves it to the value for the latest interaction: press,
 * hover and focus have their own elevations, and anything else uses the default. animateElevation
 * animates toward the new target and then records that interaction as the previous one. The
 * previous interaction is handed to the animation together with the new one. setElevations
 * replaces all four values and snaps straight to the current target's new value.
 */
package com.jaldavo.sdk.internal

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D

/**
 * Animates an elevation between the values for the default, pressed, hovered and focused states.
 */
private class ElevationAnimatable(
    private var defaultElevation: DensityUtils,
    private var pressedElevation: DensityUtils,
    private var hoveredElevation: DensityUtils,
    private var focusedElevation: DensityUtils
) {
    private val elevationAnimatable: Animatable<DensityUtils, AnimationVector1D> =
        Animatable(defaultElevation, DensityUtils.vectorConverter)
    /**
     * This is the last interaction passed to animateElevation, and setElevations resolves it again
     * against the new values.
     */
    private var targetInteraction: Interaction? = null
    private var previousInteraction: Interaction? = null

    private fun elevationFor(interaction: Interaction?): DensityUtils {
        return when (interaction) {
            is PressInteraction.Press -> pressedElevation
            is HoverInteraction.Enter -> hoveredElevation
            is FocusInteraction.Focus -> focusedElevation
            else -> defaultElevation
        }
    }

    private suspend fun snapElevation() {
        val targetElevation = elevationFor(targetInteraction)
        // Returning here leaves previousInteraction unchanged.
        if (elevationAnimatable.value == targetElevation) {
            return
        }
        try {
            elevationAnimatable.snapTo(targetElevation)
        } finally {
            // This is set in finally, so the interaction is recorded even when the snap is
            // cancelled.
            previousInteraction = targetInteraction
        }
    }

    suspend fun animateElevation(to: Interaction?) {
        val targetElevation = elevationFor(to)
        targetInteraction = to
        try {
            // For example, a second Press while already at pressedElevation starts no animation
            // but still updates previousInteraction.
            if (elevationAnimatable.value != targetElevation) {
                elevationAnimatable.animateElevation(targetElevation, previousInteraction, to)
            }
        } finally {
            previousInteraction = to
        }
    }

    fun getElevation(): ValueProvider<DensityUtils> = elevationAnimatable.asState()

    suspend fun setElevations(
        defaultElevation: DensityUtils,
        pressedElevation: DensityUtils,
        hoveredElevation: DensityUtils,
        focusedElevation: DensityUtils
    ) {
        this.defaultElevation = defaultElevation
        this.pressedElevation = pressedElevation
        this.hoveredElevation = hoveredElevation
        this.focusedElevation = focusedElevation
        snapElevation()
    }
}
