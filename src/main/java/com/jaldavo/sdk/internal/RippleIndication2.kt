/*
 * Draws Compose ripples by handing them to an Android RippleHostView. On a press, startRipple gets
 * the container, borrows a host view from it for this node, adds the ripple and keeps the host.
 * drawRippleContent then updates the host's size, radius, color and alpha and draws it onto the
 * native canvas. onDetachRipple gives the host back through the container, and clearRippleHost
 * drops the stored reference.
 */
package com.jaldavo.sdk.internal

import androidx.compose.material.ripple.RippleContainer
import androidx.compose.material.ripple.RippleHostView
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.ui.draw.DrawModifier

/**
 * Ripple node that draws its ripples through a [RippleHostView] taken from the nearest [RippleContainer].
 */
internal class RippleIndication2(
    interactionSource: StateProvider2,
    bounded: Boolean,
    radius: Float,
    color: Timestamped,
    rippleAlpha: () -> RippleAlpha
) : AbstractRippleNode(
    interactionSource = interactionSource,
    bounded = bounded,
    radius = radius,
    color = color,
    rippleAlpha = rippleAlpha
), DrawModifier {
    /**
     * Set by startRipple and cleared by clearRippleHost; while it is null, drawing and press
     * handling do nothing.
     */
    private var rippleHostView: RippleHostView? = null

    /**
     * Cached after the first lookup, so later presses skip the view-group search.
     */
    private var rippleContainer: RippleContainer? = null

    /**
     * On first use, finds the view group from a composition-local value, gets that group's
     * container and caches it.
     */
    private fun getRippleContainer(): RippleContainer {
        return rippleContainer ?: RippleHosts.obtainContainer(RippleHosts.findViewGroup(ModifierLocalLookup.currentValueOf(this, AndroidCompositionLocals_androidKt.k()))).also {
            rippleContainer = it
        }
    }

    /**
     * Every change of the host, to a view or to null, also calls launchIfEnabled.
     */
    private fun setRippleHostView(value: RippleHostView?) {
        rippleHostView = value
        launchIfEnabled()
    }

    /**
     * A new press removes the current ripple from the host, if there is one.
     */
    override fun onPressInteraction(interaction: PressEvents.Press) {
        rippleHostView?.removeRipple()
    }

    /**
     * Does nothing if no ripple has ever started, because the container is only obtained in
     * startRipple.
     */
    override fun onDetachRipple() {
        rippleContainer?.run { disposeRippleIfNeeded(this@RippleIndication2) }
    }

    override fun clearRippleHost() {
        setRippleHostView(null)
    }

    /**
     * The target radius is rounded to a whole number before it is passed, so 12.6f becomes 13. The
     * final lambda calls launchIfEnabled again when the host asks for it.
     */
    override fun startRipple(interaction: PressEvents.Press, size: Long, targetRadius: Float) {
        getRippleContainer().getRippleHostView(this).apply {
            addRipple_KOepWvA(
                interaction,
                isBounded,
                size,
                NoInstances.roundToInt(targetRadius),
                colorValue,
                rippleAlpha().pressedAlpha(),
                { this@RippleIndication2.launchIfEnabled() }
            )
            // The host is stored only after the ripple is added, so drawRippleContent can draw it
            // from then on.
            setRippleHostView(this)
        }
    }


    /**
     * Sets the ripple properties again on every draw, so changes in size, radius, color or alpha
     * show up on the next frame.
     */
    override fun DrawScope.drawRippleContent() {
            val canvas = drawContext().canvas()
            rippleHostView?.let {
                it.setRippleProperties_biQXAtU(
                    rippleSize,
                    NoInstances.roundToInt(radius),
                    colorValue,
                    rippleAlpha().pressedAlpha()
                )
                it.draw(toNativeCanvas(canvas))
            }
    }

}
