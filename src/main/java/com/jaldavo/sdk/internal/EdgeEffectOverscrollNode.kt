/*
 * Draws Android EdgeEffect overscroll glows and stretches around a node's content by recording
 * both into a cached RenderNode, then drawing that node onto the hardware canvas. Edge state comes
 * from the holder, while size, displacement and a redraw signal come from the overscroll effect.
 * Each edge has two steps: if its opposite "negation" effect is stretched, it is drawn on the far
 * side and finished; then the edge itself is drawn and, while stretched, pulls its negation by the
 * same distance. If any main edge is still animating, the effect is invalidated so another frame
 * follows.
 */
package com.jaldavo.sdk.internal

import android.graphics.Canvas
import android.graphics.RenderNode
import android.widget.EdgeEffect

internal class EdgeEffectOverscrollNode(
    pointerInputNode: PointerNode,
    private val overscrollEffect: EdgeOverscrollEffect,
    private val edgeEffectWrapper: EdgeEffectHolder,
) : DelegatingNodeBase(),
    DrawNode {
    init {
        delegate(pointerInputNode)
    }

    /**
     * Created lazily by obtainRenderNode and reused on later passes; it stays null until the first
     * draw that has an edge effect.
     */
    private var renderNode: RenderNode? = null

    override fun ContentDrawingScope.draw() {
        // The size is pushed to the effect before any early return, so it stays current even when
        // no effect is drawn.
        overscrollEffect.updateSize(size())

        val canvas = CanvasUtils.nativeCanvas(drawingContext().canvas())

        // Reading the signal makes this draw run again whenever it changes.
        overscrollEffect.redrawSignal().value
        if (SizeUtils.isEmpty(size())) {
            // No room for the effects; draw the content only.
            drawContent()
            return
        }

        // The edge effect doesn't support software rendering, fallback to normal rendering in that case.
        if (!canvas.isHardwareAccelerated) {
            edgeEffectWrapper.finishAll()
            drawContent()
            return
        }

        val padding = toPx(OverscrollInsets.maxPadding())

        with(edgeEffectWrapper) {
            // Both checks count a stretched negation as well as an animating edge, so a layer is
            // still made when a negation only waits to be drawn and finished.
            val hasVerticalEdgeEffect = hasVerticalEdgeEffects()
            val hasHorizontalEdgeEffect = hasHorizontalEdgeEffects()

            val width: Int
            val height: Int

            // Layer size: with vertical effects only, the width grows by the rounded padding on
            // both sides, e.g. a 1080 px canvas with 8 px padding gives 1096 px. With horizontal
            // effects only, the height grows the same way. With both, the layer is the canvas
            // size.
            when {
                hasVerticalEdgeEffect && hasHorizontalEdgeEffect -> {
                    // if has both top/down and left/right, create a separate fullscreen layer
                    width = canvas.width
                    height = canvas.height
                }

                hasVerticalEdgeEffect -> {
                    // if just up/down effects, create a layer for top/down effect itself plus some inset
                    width = canvas.width + 2 * MathUtils.roundToInt(padding)
                    height = canvas.height
                }

                hasHorizontalEdgeEffect -> {
                    // if just left/right effect, create a layer for left/right effect itself plus some inset
                    width = canvas.width
                    height = canvas.height + 2 * MathUtils.roundToInt(padding)
                }

                else -> {
                    // no over scroll effect, just draw the default content
                    drawContent()
                    return
                }
            }

            obtainRenderNode().apply {
                setPosition(/* l = */ 0, /* t = */ 0, /* r = */ width, /* b = */ height)
            }
            // The same cached node is positioned, recorded into and drawn within this one pass.
            val edgeEffectCanvas = obtainRenderNode().beginRecording()

            // Only the results of the main edges are kept; EdgeEffect.draw returns true while its
            // animation needs more frames, and negation draws are ignored because those effects
            // are finished right after.
            var needsInvalidation = false

            // Right
            if (isLeftNegationStretched()) {
                val edge = leftEffectNegation()
                drawRightEdge(
                    edge = edge,
                    canvas = edgeEffectCanvas,
                )
                // A negation is drawn once, on the side opposite its edge, and then finished, so a
                // pull set by its edge shows on a later pass only.
                edge.finish()
            }

            // Left
            if (isLeftAnimating()) {
                val edge = leftEffect()
                needsInvalidation = drawLeftEdge(edge = edge, canvas = edgeEffectCanvas)
                if (isLeftStretched()) {
                    // The low 32 bits of displacement hold y as float bits. The left edge pulls
                    // its negation at 1 - y and the right edge at y, which are mirrored positions
                    // along the same axis.
                    val top = Float.fromBits((overscrollEffect.displacement() and 0xFFFFFFFFL).toInt())
                    EdgeEffectDistance.pull(
                        leftEffectNegation(),
                        EdgeEffectDistance.distance(edge),
                        1 - top,
                    )
                }
            }

            if (isTopNegationStretched()) {
                val edge = topEffectNegation()
                drawBottomEdge(
                    edge = edge,
                    canvas = edgeEffectCanvas,
                )
                edge.finish()
            }

            if (isTopAnimating()) {
                val edge = topEffect()
                needsInvalidation = drawTopEdge(edge = edge, canvas = edgeEffectCanvas) || needsInvalidation
                if (isTopStretched()) {
                    // The high 32 bits hold x as float bits; top pulls its negation at x and
                    // bottom at 1 - x.
                    val left = Float.fromBits((overscrollEffect.displacement() shr 32).toInt())
                    EdgeEffectDistance.pull(
                        topEffectNegation(),
                        EdgeEffectDistance.distance(edge),
                        left,
                    )
                }
            }
            if (isRightNegationStretched()) {
                val edge = rightEffectNegation()
                drawLeftEdge(
                    edge = edge,
                    canvas = edgeEffectCanvas,
                )
                edge.finish()
            }

            // Right
            if (isRightAnimating()) {
                val edge = rightEffect()
                needsInvalidation = drawRightEdge(edge = edge, canvas = edgeEffectCanvas) || needsInvalidation
                if (isRightStretched()) {
                    val top = Float.fromBits((overscrollEffect.displacement() and 0xFFFFFFFFL).toInt())
                    EdgeEffectDistance.pull(
                        rightEffectNegation(),
                        EdgeEffectDistance.distance(edge),
                        top,
                    )
                }
            }

            // Top
            if (isBottomNegationStretched()) {
                val edge = bottomEffectNegation()
                drawTopEdge(
                    edge = edge,
                    canvas = edgeEffectCanvas,
                )
                edge.finish()
            }
            // Bottom
            if (isBottomAnimating()) {
                val edge = bottomEffect()
                needsInvalidation = drawBottomEdge(edge = edge, canvas = edgeEffectCanvas) || needsInvalidation
                if (isBottomStretched()) {
                    val left = Float.fromBits((overscrollEffect.displacement() shr 32).toInt())
                    EdgeEffectDistance.pull(
                        bottomEffectNegation(),
                        EdgeEffectDistance.distance(edge),
                        1 - left,
                    )
                }
            }

            if (needsInvalidation) {
                overscrollEffect.invalidateOverscroll()
            }

            // An axis without effects was padded in the layer, so content is shifted by the
            // padding into the node here. The whole node is shifted back by the same amount when
            // drawn, which leaves the content at its original place.
            val xShift = if (hasHorizontalEdgeEffect) 0f else padding
            val yShift = if (hasVerticalEdgeEffect) 0f else padding

            // Draw the content into the render node, then restore the original draw context.
            val layoutDir = layoutDirection
            val or = CanvasUtils.wrap(edgeEffectCanvas)
            val drawSize = size()
            // Every drawing-context field is saved before the context is pointed at the recording
            // canvas, so draws outside this node go to the real canvas again afterwards.
            val dn = drawingContext().density
            val ld = drawingContext().layoutDirection
            val cv = drawingContext().canvas()
            val sz = drawingContext().size()
            val gl = drawingContext().graphicsLayer()
            val p = drawingContext()
            p.setDensity(this@draw)
            p.setLayoutDirection(layoutDir)
            p.setCanvas(or)
            p.setSize(drawSize)
            p.setGraphicsLayer(null)
            or.save()
            try {
                drawingContext().transform().translate(xShift, yShift)
                // The inner try undoes the translation even if drawContent throws; the outer
                // finally then restores the canvas and all saved context fields.
                try {
                    drawContent()
                } finally {
                    drawingContext().transform().translate(-xShift, -yShift)
                }
            } finally {
                or.restore()
                val p = drawingContext()
                p.setDensity(dn)
                p.setLayoutDirection(ld)
                p.setCanvas(cv)
                p.setSize(sz)
                p.setGraphicsLayer(gl)
            }
            obtainRenderNode().endRecording()
            val save = canvas.save()
            canvas.translate(-xShift, -yShift)
            canvas.drawRenderNode(obtainRenderNode())
            canvas.restoreToCount(save)
        }
    }

    private fun drawLeftEdge(edge: EdgeEffect, canvas: Canvas): Boolean {
        return drawRotatedEdge(
            degrees = 270f,
            edgeEffect = edge,
            canvas = canvas,
        )
    }

    private fun drawTopEdge(edge: EdgeEffect, canvas: Canvas): Boolean {
        return drawRotatedEdge(
            degrees = 0f,
            edgeEffect = edge,
            canvas = canvas,
        )
    }

    private fun drawRightEdge(edge: EdgeEffect, canvas: Canvas): Boolean {
        return drawRotatedEdge(
            degrees = 90f,
            edgeEffect = edge,
            canvas = canvas,
        )
    }

    private fun drawBottomEdge(edge: EdgeEffect, canvas: Canvas): Boolean {
        return drawRotatedEdge(
            degrees = 180f,
            edgeEffect = edge,
            canvas = canvas,
        )
    }

    /**
     * Returns what EdgeEffect.draw reports. For a non-zero angle the canvas is rotated, then
     * restored to its saved count, so one edge's rotation never carries over to the next; at 0 the
     * save is skipped.
     */
    private fun drawRotatedEdge(degrees: Float, edgeEffect: EdgeEffect, canvas: Canvas): Boolean {
        return if (degrees == 0f) {
            edgeEffect.draw(canvas)
        } else {
            val save = canvas.save()
            canvas.rotate(degrees)
            val isDraw = edgeEffect.draw(canvas)
            canvas.restoreToCount(save)
            isDraw
        }
    }

    private fun obtainRenderNode(): RenderNode =
        renderNode ?: RenderNodeFactory.create("AndroidEdgeEffectOverscrollEffect")
            .also {
                renderNode = it
            }

    private fun hasHorizontalEdgeEffects(): Boolean = edgeEffectWrapper.run {
        isLeftAnimating() || isLeftNegationStretched() || isRightAnimating() || isRightNegationStretched()
    }

    private fun hasVerticalEdgeEffects(): Boolean = edgeEffectWrapper.run {
        isTopAnimating() || isTopNegationStretched() || isBottomAnimating() || isBottomNegationStretched()
    }
}
