package com.jaldavo.sdk.internal

object MinimumTouchTargetUtils {
    @JvmStatic
    fun SemanticsConfig.hasMinimumTouchTarget(): Boolean {
        // True when the key is present at all, whatever its value.
        return this.getOrNull(SemanticsKeys.minimumTouchTarget) != null
    }

    @JvmStatic
    fun invalidateNode(configurable: Configurable) {
        ComposeOwnerHolder.requireLayoutNode(configurable).allowsTouchOutside()
    }

    /**
     * Returns the bounds of the node, using the touch bounds when [useMinimumTouchTarget] is set.
     * Returns [Bounds3.Zero] when the node check fails.
     */
    @JvmStatic
    fun minimumTouchTargetBounds(node: androidx.compose.ui.Modifier.Node, useMinimumTouchTarget: Boolean): Bounds3 {
        // Returns zero bounds without asking for a coordinator when the check fails.
        if (!node.d().Y1()) {
            return Bounds3.Zero
        }
        return if (!useMinimumTouchTarget) {
            // Both branches use the same KindMasks.of(8) mask; only the bounds read differ.
            ComposeOwnerHolder.requireCoordinator(node, KindMasks.of(8)).boundsInRoot()
        } else {
            ComposeOwnerHolder.requireCoordinator(node, KindMasks.of(8)).touchBoundsInRoot()
        }
    }
}
