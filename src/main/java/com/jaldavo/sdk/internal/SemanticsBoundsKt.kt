/*
 * Builds a ViewBounds for a Compose node in its layout node's outer coordinator space, or returns
 * null when that layout node is not attached.
 */
package com.jaldavo.sdk.internal

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.round

internal fun createNodeBounds(
    node: DelegatableNode,
    topLeft: IntOffset,
    bottomRight: IntOffset,
    windowOffset: IntOffset,
    screenOffset: IntOffset,
    windowSize: IntSize,
    viewToWindowMatrix: FloatArray?
): ViewBounds? {
    val bounds = node.findCoordinator(NodeKindMask(2))
    val position = node.findLayoutNode()

    if (!position.isAttached) {
        return null
    }
    // When another coordinator holds the bounds, only topLeft is mapped and the bottomRight
    // argument is ignored. The new corner is rebuilt from that coordinator's size. For example,
    // topLeft mapped to (5, 8) with a size of 100×40 gives (105, 48).
    return if (position.outerCoordinator !== bounds) {
        // Re-map the node's bounds into the space of the layout node's outer coordinator
        val offset = Offset(topLeft.x.toFloat(), topLeft.y.toFloat())
        val size = bounds.coordinates.size
        val connectedTopLeft = position.outerCoordinator.coordinates.localPositionOf(bounds, offset).round()
        ViewBounds(
            connectedTopLeft,
            IntOffset(connectedTopLeft.x + size.width, connectedTopLeft.y + size.height),
            windowOffset,
            screenOffset,
            windowSize,
            viewToWindowMatrix,
            node
        )
    } else {
        // The coordinator is already the outer one, so the given corners are used unchanged.
        ViewBounds(
            topLeft,
            bottomRight,
            windowOffset,
            screenOffset,
            windowSize,
            viewToWindowMatrix,
            node
        )
    }
}
