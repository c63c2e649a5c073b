/*
 * Keeps a ripple child node delegated only while a ripple configuration can be read at this node.
 * onReady and onReset both run updateRippleState through SnapshotUtils.observeSnapshot: a
 * configuration that is present creates the ripple once, and a missing one disposes it. Colour and
 * alpha are handed to the ripple as values read lazily, so each read uses the current
 * configuration.
 */
package com.jaldavo.sdk.internal

private class RippleNode(
    private val interactionSource: StateProvider2,
    private val bounded: Boolean,
    private val radius: Float,
    private val color: Timestamped
) : ChildNodeProvider(), DrawModifierNode2, ReadyListener2 {
    /**
     * Non-null exactly while a ripple is delegated; disposeRipple undelegates it before clearing
     * the field.
     */
    private var currentRipple: EventHandler4? = null

    private fun createRipple() {
        // Each read takes the first value that is not 16: the given colour, then the
        // configuration's colour, then the time source cache value.
        val rippleColor = object : Timestamped {
            override val timestamp: Long
                get() = color.timestamp.takeIf { it != 16L }
                    // Fall back to the color of the ripple configuration.
                    ?: ModifierLocalLookup.read(this@RippleNode, RippleFactory2.defaultRippleConfigState)
                        ?.color?.takeIf { it != 16L }
                    // Otherwise use the value read from the time source cache.
                    ?: ModifierLocalLookup.read(this@RippleNode, TimeSourceCache.cache).value
        }

        currentRipple = delegate(
            RippleFactory.invoke(
                interactionSource = interactionSource,
                bounded = bounded,
                radius = radius,
                color = rippleColor,
                alpha = { resolveRippleColor() },
            )
        )
    }

    private fun resolveRippleColor(): RippleAlpha {
        val rippleConfiguration = ModifierLocalLookup.read(this, RippleFactory2.defaultRippleConfigState)
        // Read on each call, falling back to DefaultShapeValues.defaults when there is no
        // configuration.
        return rippleConfiguration?.alpha ?: DefaultShapeValues.defaults
    }

    private fun disposeRipple() {
        currentRipple?.let { undelegate(it) }
        currentRipple = null
    }

    private fun updateRipple() {
        SnapshotUtils.observeSnapshot(node = this) {
            updateRippleState()
        }
    }

    private fun updateRippleState() {
        val config = ModifierLocalLookup.read(this, RippleFactory2.defaultRippleConfigState)
        if (config == null) {
            // Without a ripple configuration ripples are disabled.
            disposeRipple()
            return
        }

        // Skips creation when a ripple already exists, so repeated updates do not delegate twice.
        if (currentRipple == null) {
            createRipple()
        }
    }

    override fun onReady() {
        updateRipple()
    }

    override fun onReset() {
        updateRipple()
    }
}
