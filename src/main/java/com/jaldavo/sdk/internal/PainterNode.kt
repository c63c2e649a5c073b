/*
 * Passes a fixed painter and its alignment, scale, alpha, filter, clipping, description and
 * size-resolver settings to PainterNodeBase, and mirrors the node's lifecycle onto the painter:
 * attach, detach and release each make a matching call.
 */
package com.jaldavo.sdk.internal

import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.painter.Painter

public class PainterNode(
    painter: Painter,
    alignment: Alignment,
    contentScale: ContentScale,
    alpha: Float,
    colorFilter: ColorFilter?,
    clipToBounds: Boolean,
    contentDescription: String?,
    constraintSizeResolver: ConstraintSizeResolver?,
) : PainterNodeBase(
    alignment,
    contentScale,
    alpha,
    colorFilter,
    clipToBounds,
    contentDescription,
    constraintSizeResolver,
) {
    override val painter: Painter = painter

    /**
     * The node scope is set before onRemembered, so it is in place when that runs.
     */
    override fun onAttach() {
        painter.setScope(nodeScope())
        painter.onRemembered()
    }

    override fun onDetach() {
        painter.onForgotten()
    }

    override fun onRelease() {
        painter.setListener(null)
    }
}
