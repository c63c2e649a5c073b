/*
 * Routes interactions from a state source into ripple drawing for a Compose draw node. Once
 * attached, it collects the source's stream. Press, release and cancel transitions go to abstract
 * hooks that a subclass implements; any other interaction goes to one shared InteractionLayer,
 * which is created lazily. Presses that arrive before the first size is known are queued, and
 * onSizeChanged replays them once size and targetRadius exist. When drawing, the node's content is
 * painted first, then the layer, then the subclass's own content.
 */
package com.jaldavo.sdk.internal

import androidx.compose.ui.Modifier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.node.DrawModifierNode

internal abstract class AbstractRippleNode(
    private val interactionSource: StateProvider2,
    protected val bounded: Boolean,
    private val radius: Float,
    private val color: Timestamped,
    protected val rippleAlpha: () -> RippleAlpha,
) : Modifier.Node(), DrawModifierNode, ScreenHandler, PlacementListener2 {

    /**
     * Redraws are not triggered automatically here; they come from explicit calls such as
     * invalidateDraw when the layer is first created.
     */
    final override val shouldAutoInvalidate: Boolean = false

    /**
     * Stays 0 until onSizeChanged runs, which is why presses wait for hasValidSize.
     */
    protected var targetRadius: Float = 0f
        private set
    protected var size: Long = Size.zero
        private set

    // Press interactions arriving before the first measurement are queued until then
    private var hasValidSize: Boolean = false

    private var rippleAnimation: InteractionLayer? = null
    /**
     * Holds early press transitions in arrival order until the first size change replays them.
     */
    private val pressInteractions = HandlerList<ButtonStateTransition>()

    val rippleColor: Long
        get() = color.getTimestamp()

    override fun onAttach() {
        coroutineScope.launch {
            interactionSource.observeState().collect { interaction ->
                when (interaction) {
                    is ButtonStateTransition -> {
                        if (hasValidSize) {
                            handlePressInteraction(interaction)
                        } else {
                            pressInteractions.add(interaction)
                        }
                    }
                    else -> handleRippleInteraction(interaction, this)
                }
            }
        }
    }

    override fun onEventReceived(contentScope: ContentDrawScope) {
        with(contentScope) {
            drawContent()
            rippleAnimation?.draw(
                contentScope, targetRadius, rippleColor
            )
            drawRippleContent(contentScope)
        }
    }

    override fun onSizeChanged(size: Long) {
        hasValidSize = true
        val density = ComposeOwners.requireDensity(this)
        this.size = IntSizes.toSize(size)
        // A NaN radius means no explicit radius was given, so it is derived from the bounds and
        // the bounded flag; otherwise the dp value is converted to pixels.
        targetRadius = if (radius.isNaN()) {
            RippleRadius.endRadius(density, bounded, this.size)
        } else {
            density.dpToPx(radius)
        }

        // The queued presses are replayed in order and then cleared, so a later size change does
        // not start them again.
        val content = pressInteractions.content
        for (i in 0 until pressInteractions.size) {
            handlePressInteraction(content[i] as ButtonStateTransition)
        }
        pressInteractions.clear()
    }

    private fun handleRippleInteraction(
        interaction: Marker14,
        scope: CoroutineScope,
    ) {
        // The layer is created on the first non-press interaction and reused after that; the
        // redraw is requested once so the new layer gets painted.
        val animation = rippleAnimation ?: InteractionLayer(
            bounded, rippleAlpha
        ).also {
            DrawInvalidation.invalidateDraw(this)
            rippleAnimation = it
        }

        animation.handleInteraction(interaction, scope)
    }

    /**
     * Release and Cancel pass on the Press they end, so the subclass can match them to the ripple
     * that press started.
     */
    private fun handlePressInteraction(pressInteraction: ButtonStateTransition) {
        when (pressInteraction) {
            is ButtonStateTransition.Press -> startRipple(pressInteraction, size, targetRadius)
            is ButtonStateTransition.Release -> onPressInteraction(pressInteraction.press)
            is ButtonStateTransition.Cancel -> onPressInteraction(pressInteraction.press)
        }
    }

    abstract fun drawRippleContent(scope: DrawScope)
    abstract fun startRipple(
        interaction: ButtonStateTransition.Press,
        size: Long,
        targetRadius: Float,
    )
    abstract fun onPressInteraction(interaction: ButtonStateTransition.Press)
}
