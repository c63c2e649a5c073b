package com.jaldavo.sdk.internal

import kotlinx.coroutines.CoroutineScope

/**
 * rippleAlpha is read through a lambda, so every draw sees its current value.
 */
@ApiMarker
abstract class AbstractRipple(
    private val bounded: Boolean,
    rippleAlpha: ValueHolder5<RippleAlphaValues>
) : CanvasAction {

    /** Node this is delegating to for most of the behavior. */
    private val rippleNode: RippleStateLayer = RippleStateLayer(bounded) { rippleAlpha.value }

    /** Draws the state layer with [radius] and [color]; a NaN [radius] uses the default radius. */
    fun DrawingScope.draw(radius: Float, color: Long) {
        // NaN means no radius was given, so the radius comes from the canvas size and bounded;
        // otherwise the given radius is converted to pixels.
        val finalSize = if (radius.isNaN()) {
            RippleRadii.calculateRadius(
                this,
                bounded,
                canvasSize()
            )
        } else {
            toPx(radius)
        }
        rippleNode.drawStateLayer(this, finalSize, color)
    }

    /**
     * Every interaction goes to the state layer that draw() paints.
     */
    fun handleInteraction(interaction: Marker14, scope: CoroutineScope) {
        rippleNode.handleInteraction(interaction, scope)
    }

    /** Lets subclasses handle the start of a press interaction. */
    abstract fun onInteractionStart(interaction: TouchInteraction.Press, scope: CoroutineScope)

    /** Lets subclasses handle the end of a press interaction. */
    abstract fun onInteractionEnd(interaction: TouchInteraction.Press)
}
