/*
 * Base class for a ripple indication. The composable keeps the color and alpha as remembered state
 * and gets the ripple instance from a subclass through createInstance. It then runs an effect that
 * forwards each interaction from the source to that instance. A press starts a ripple, release and
 * cancel end the matching press, and other interactions go to handleInteraction. Equality and
 * hashing use bounded, radius and color.
 */
package com.jaldavo.sdk.internal

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

@ApiMarker
abstract class Ripple internal constructor(
    private val bounded: Boolean,
    private val radius: Float,
    private val color: ValueProvider<Duration>
) : Indication {

    @Composable
    @ApiMarker
    override fun rememberUpdatedInstance(interactionSource: StateProvider2): AbstractRipple {
        val providedRippleTheme = LocalSpacingDefaults.current
        // 16 is the packed value of an unspecified color
        val colorProvided = color.value.value != 16L
        val ripple = rememberMutableState(
            if (colorProvided) color.value else providedRippleTheme.contentColor()
        )
        val rippleAlpha = rememberMutableState(providedRippleTheme.contentColorFor())

        val ripple_ = createInstance(interactionSource, bounded, radius, ripple, rippleAlpha)

        // The effect is keyed on the instance and the source, so collection restarts when either
        // one changes and stops when this composable leaves the composition.
        LaunchedEffect(ripple_, interactionSource) {
            interactionSource.observeState().collect { interaction ->
                when (interaction) {
                    is PressInteraction.Press -> ripple_.onInteractionStart(
                        interaction,
                        this,
                    )

                    is PressInteraction.Release -> ripple_.onInteractionEnd(
                        interaction.press,
                    )

                    is PressInteraction.Cancel -> ripple_.onInteractionEnd(
                        interaction.press,
                    )

                    else -> ripple_.handleInteraction(interaction, this)
                }
            }
        }
        return ripple_
    }

    @Composable
    abstract fun createInstance(
        interactionSource: StateProvider2,
        bounded: Boolean,
        radius: Float,
        color: ValueProvider<Duration>,
        rippleAlpha: ValueProvider<RippleAlpha>,
    ): AbstractRipple

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is Ripple) return false

        if (bounded != other.bounded) return false
        // Radius goes through DensityUtils instead of a plain float comparison, and hashCode uses
        // DensityUtils.hashCodeOf on it so the two methods stay consistent.
        if (!DensityUtils.areEqual(radius, other.radius)) return false
        if (color != other.color) return false

        return true
    }

    override fun hashCode(): Int {
        var result = bounded.hashCode()
        result = 31 * result + DensityUtils.hashCodeOf(radius)
        result = 31 * result + color.hashCode()
        return result
    }
}
