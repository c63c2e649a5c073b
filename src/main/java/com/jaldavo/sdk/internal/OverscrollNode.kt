/*
 * Draws platform EdgeEffect glows over composed content. The node delegates to the given pointer
 * input node, so one node both takes touches and draws. Each frame it reports the size to the
 * overscroll effect, draws the content, then draws each edge whose glow is animating. It rotates
 * and shifts the native canvas so every EdgeEffect draws as if along the top edge. If any glow
 * reports it needs more frames, it invalidates the overscroll effect.
 */
package com.jaldavo.sdk.internal

import android.graphics.Canvas
import android.widget.EdgeEffect
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.node.DrawModifierNode
import androidx.compose.ui.node.DelegatingNode
import androidx.compose.ui.node.PointerInputModifierNode
import androidx.compose.foundation.OverscrollEffect

/**
 * Node that draws the [EdgeEffect]s of [edgeEffectWrapper] on the [ContentDrawScope].
 */
private class OverscrollNode(
    pointerInputNode: PointerInputModifierNode,
    private val overscrollEffect: OverscrollEffect,
    private val edgeEffectWrapper: EdgeEffectWrapper,
    private val glowDrawPadding: PaddingValues
) : DelegatingNode(), DrawModifierNode {

    init {
        // Pointer events reach pointerInputNode through this delegation while this node handles
        // drawing.
        delegate(pointerInputNode)
    }

    override fun ContentDrawScope.draw() {
        overscrollEffect.updateSize(size)

        // With a zero-sized area there is nothing to glow over, so only the content is drawn; the
        // size is still reported first.
        if (size.isEmpty()) {
            drawContent()
            return
        }

        drawContent()

        // Read the state so that the screen is invalidated when it changes
        overscrollEffect.redrawSignal.value
        val canvas = drawContext.canvas.nativeCanvas
        var invalidated = false

        if (edgeEffectWrapper.isLeftAnimating) {
            // The draw call comes before the || so each edge is drawn even when an earlier edge
            // already set invalidated.
            invalidated = drawLeftEdge(edgeEffectWrapper.leftEdge, canvas) || invalidated
        }
        if (edgeEffectWrapper.isTopAnimating) {
            invalidated = drawTopEdge(edgeEffectWrapper.topEdge, canvas) || invalidated
        }
        if (edgeEffectWrapper.isRightAnimating) {
            invalidated = drawRightEdge(edgeEffectWrapper.rightEdge, canvas) || invalidated
        }
        if (edgeEffectWrapper.isBottomAnimating) {
            invalidated = drawBottomEdge(edgeEffectWrapper.bottomEdge, canvas) || invalidated
        }

        if (invalidated) {
            // A true result from EdgeEffect.draw means the glow still animates, so another frame
            // is requested.
            overscrollEffect.invalidateOverscroll()
        }
    }

    /**
     * Rotating 180 degrees then shifting by (-width, -height) puts the origin at the bottom-right
     * corner; with width 100 and height 200 it lands at (100, 200), and the glow runs leftward
     * along the bottom.
     */
    private fun DrawScope.drawBottomEdge(edgeEffect: EdgeEffect, canvas: Canvas) = drawEdge(
        degrees = 180f,
        offset = Offset(
            -size.width,
            -size.height + toPx(glowDrawPadding.calculateTopPadding())
        ),
        edgeEffect = edgeEffect,
        canvas = canvas
    )

    /**
     * Rotating 270 degrees then shifting by (-height, p) maps the origin to the bottom-left corner
     * when p is zero, so the glow runs upward along the left side.
     */
    private fun DrawScope.drawLeftEdge(edgeEffect: EdgeEffect, canvas: Canvas) = drawEdge(
        degrees = 270f,
        offset = Offset(
            -size.height,
            toPx(glowDrawPadding.calculateRightPadding(layoutDirection))
        ),
        edgeEffect = edgeEffect,
        canvas = canvas
    )

    /**
     * Rotating 90 degrees then shifting by (0, -width) maps the origin to the top-right corner
     * when the padding is zero, so the glow runs downward along the right side.
     */
    private fun DrawScope.drawRightEdge(edgeEffect: EdgeEffect, canvas: Canvas) = drawEdge(
        degrees = 90f,
        offset = Offset(
            0f,
            -roundToInt(size.width).toFloat() + toPx(glowDrawPadding.calculateLeftPadding(layoutDirection))
        ),
        edgeEffect = edgeEffect,
        canvas = canvas
    )

    private fun DrawScope.drawTopEdge(edgeEffect: EdgeEffect, canvas: Canvas) = drawEdge(
        degrees = 0f,
        offset = Offset(
            0f,
            toPx(glowDrawPadding.calculateBottomPadding())
        ),
        edgeEffect = edgeEffect,
        canvas = canvas
    )

    private fun drawEdge(
        degrees: Float,
        offset: Offset,
        edgeEffect: EdgeEffect,
        canvas: Canvas,
    ): Boolean {
        // Saving and restoring keeps the rotation and shift from leaking into the next edge or
        // later drawing.
        val saveCount = canvas.save()
        canvas.rotate(degrees)
        canvas.translate(offset.x, offset.y)
        val invalidate = edgeEffect.draw(canvas)
        canvas.restoreToCount(saveCount)
        return invalidate
    }
}
