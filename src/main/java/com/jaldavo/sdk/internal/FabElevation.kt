/*
 * Produces an animated floating action button elevation from four configured levels, driven by the
 * interactions a StateProvider2 emits. load keeps one ElevationAnimatable per interaction source
 * and pushes the current levels into it whenever this object changes. It also collects
 * interactions into a list whose newest entry picks the animation target. equals and hashCode
 * compare the four levels, so instances with equal levels act as the same LaunchedEffect key.
 */
package com.jaldavo.sdk.internal

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import kotlinx.coroutines.launch
import androidx.compose.ui.unit.Dp

/**
 * Default elevation of a floating action button. The returned state animates between the given
 * elevations as hover, focus and press interactions start and end.
 */
private class FabElevation(
    private val defaultElevation: Dp,
    private val pressedElevation: Dp,
    private val hoveredElevation: Dp,
    private val focusedElevation: Dp
) : ResourceLoader2 {
    @Composable
    override fun load(interactionSource: StateProvider2): ValueHolder5<Dp> {
        // Remembered per interactionSource, so the animatable and its current value survive
        // recomposition and are rebuilt only when the source changes.
        val animatable =
            remember(interactionSource) {
                ElevationAnimatable(
                    defaultElevation, pressedElevation, hoveredElevation, focusedElevation
                )
            }

        // Keyed on this, so it reruns when an unequal FabElevation arrives and updates the
        // remembered animatable, which was built with the earlier levels.
        LaunchedEffect(this) {
            animatable.setElevations(
                defaultElevation = defaultElevation,
                pressedElevation = pressedElevation,
                hoveredElevation = hoveredElevation,
                focusedElevation = focusedElevation
            )
        }

        LaunchedEffect(interactionSource) {
            // Active interactions in start order; stop and cancel events remove the start they
            // refer to, so the last entry is the most recent one still in progress.
            val interactions = mutableListOf<Marker14>()
            interactionSource.observeState().collect { interaction ->
                when (interaction) {
                    is EmptyEv1Implementation -> {
                        interactions.add(interaction)
                    }
                    is EnterEventWrapper -> {
                        interactions.remove(interaction.enter)
                    }
                    is FocusStart -> {
                        interactions.add(interaction)
                    }
                    is FocusStop -> {
                        interactions.remove(interaction.focus)
                    }
                    is PressInteractions.PressStart -> {
                        interactions.add(interaction)
                    }
                    is PressInteractions.PressStop -> {
                        interactions.remove(interaction.press)
                    }
                    is PressInteractions.PressCancel -> {
                        interactions.remove(interaction.press)
                    }
                }
                // Each event launches a new animation toward the newest active interaction, or
                // with a null target when none is active.
                launch { animatable.animateElevation(targetInteraction = interactions.lastOrNull()) }
            }
        }
        // Returns the animatable's elevation holder; the effects above keep updating it after this
        // call returns.
        return animatable.getElevation()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FabElevation) return false
        val elevation = other
        return this.defaultElevation == elevation.defaultElevation &&
            this.pressedElevation == elevation.pressedElevation &&
            this.hoveredElevation == elevation.hoveredElevation &&
            this.focusedElevation == elevation.focusedElevation
    }

    /**
     * Mixes the four levels with multiplier 31, using the same fields that equals compares.
     */
    override fun hashCode(): Int =
        (((defaultElevation.hashCode() * 31 + pressedElevation.hashCode()) * 31) + hoveredElevation.hashCode()) *
            31 +
            focusedElevation.hashCode()
}
