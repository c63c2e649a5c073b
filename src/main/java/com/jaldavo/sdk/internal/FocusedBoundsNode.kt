/*
 * A Compose modifier node that passes focused bounds to its own callback first. It then forwards
 * them to the nearest ancestor that NodeTraversal finds, so each enclosing node is told in turn,
 * innermost first.
 */
package com.jaldavo.sdk.internal

import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates

internal class FocusedBoundsNode(
    private var onPositioned: (LayoutCoordinates?)-> Unit
) : Modifier.Node(), ValueHolder7 {

    // All instances share the companion as their traversal key.
    private val traverseKey: Any = Companion

    /**
     * Every instance returns the same companion key.
     */
    override fun getCurrentValue(): Any = traverseKey

    fun propagateFocusedBounds(focusedBounds: LayoutCoordinates?) {
        onPositioned(focusedBounds)
        NodeTraversal.findNearestAncestor(this)?.propagateFocusedBounds(focusedBounds)
    }

    companion object
}
