/*
 * Positions a Compose popup from stored pixel anchor bounds and ignores the anchorBounds argument
 * that Compose passes in. It centres the popup on the anchor, keeps it inside the window, then
 * places it on the requested side and switches sides if it overflows.
 */
package com.evrito.feature.beldavex.presentation.notifications

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.window.PopupPositionProvider

internal class AnchorPopupPositionProvider(
    private val anchorBoundsPx: Rect,
    private val offsetY: Float,
    private val side: PopupSide
) : PopupPositionProvider {
    override fun calculatePosition(
        anchorBounds: IntRect,
        windowSize: IntSize,
        layoutDirection: LayoutDirection,
        popupContentSize: IntSize
    ): IntOffset {
        // Negated, so offsetY is subtracted below the anchor and added above it; for example,
        // offsetY 8 puts a Bottom popup at anchorBottom - 8.
        val yOffset = -offsetY

        val anchorLeft = anchorBoundsPx.left.toInt()
        val anchorRight = anchorBoundsPx.right.toInt()
        val anchorTop = anchorBoundsPx.top.toInt()
        val anchorBottom = anchorBoundsPx.bottom.toInt()

        val anchorCenterX = anchorLeft + ((anchorRight - anchorLeft) / 2)

        val popupContentWidth = popupContentSize.width
        val popupContentHeight = popupContentSize.height

        // Uses integer halves: an anchor from 100 to 200 with a popup width of 80 gives a centre
        // of 150 and an x of 110.
        val centeredX = anchorCenterX - (popupContentWidth / 2)

        var xPos = centeredX
        var yPos = when (side) {
            PopupSide.Bottom -> anchorBottom + yOffset
            PopupSide.Top -> anchorTop - popupContentHeight - yOffset
        }

        if (xPos + popupContentWidth > windowSize.width) {
            xPos = windowSize.width - popupContentWidth
        }

        // Runs after the right-edge clamp, so a popup wider than the window ends up at x 0.
        if (xPos < 0) {
            xPos = 0
        }

        // Not enough room below the window edge: place the popup above the anchor
        if (yPos + popupContentHeight > windowSize.height) {
            yPos = anchorTop - popupContentHeight - yOffset
        }

        // Not enough room above: fall back to below the anchor
        if (yPos < 0) {
            // If neither position fits, the below position is kept even when it overflows.
            yPos = anchorBottom + yOffset
        }

        return IntOffset(xPos, yPos.toInt())
    }
}
