package com.jaldavo.sdk.internal

import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale

public class PainterNode(
    painter: Painter,
    alignment: Alignment2,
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
     * Attach and detach pair onRemembered with onForgotten, so each attach balances one detach.
     */
    override fun onAttach() {
        painter.setScope(nodeScope())
        painter.onRemembered()
    }

    override fun onDetach() {
        painter.onForgotten()
    }

    /**
     * The listener is cleared only on release, not on detach.
     */
    override fun onRelease() {
        painter.setListener(null)
    }
}
