/*
 * A draw scope that forwards every drawing and unit-conversion call to delegate and adds a walk
 * over a chain of draw nodes. drawNodeChain walks from a starting node and hands each
 * ScreenHandler to drawNodeInScope. drawNodeInScope loads the delegate's draw params with that
 * node's coordinator, canvas, size and layer, and sets currentNode while the node's
 * onEventReceived runs. During that call the node may call drawContent2, which draws whatever
 * follows it through drawNodeContent, which in turn re-enters drawNodeInScope on the target layout
 * node's scope. currentNode is non-null only inside drawNodeInScope, so drawContent2 must be
 * called within that window.
 */
package com.jaldavo.sdk.internal

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import kotlin.KotlinNothingValueException
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.layer.GraphicsLayer

class DelegatingDrawScope(private val delegate: DrawScope  = DrawScope()
) : DrawScope, ContentDrawScope {

    /**
     * Set by drawNodeInScope for the duration of one node's draw and put back to the previous
     * value after it. A nested draw therefore leaves the outer node current again when it returns.
     */
    private var currentNode: ScreenHandler? = null

    /**
     * This and the other drawing primitives forward unchanged to delegate, whose draw params
     * drawNodeInScope swaps for each node.
     */
    override fun drawArc(
        color: Long,
        startAngle: Float,
        sweepAngle: Float,
        useCenter: Boolean,
        topLeft: Long,
        size: Long,
        alpha: Float,
        style: NonInstantiable,
        colorFilter: ColorFilter?,
        blendMode: Int
    ): Unit = delegate.drawArc(
        color, startAngle, sweepAngle, useCenter, topLeft,
        size, alpha, style, colorFilter, blendMode
    )

    /**
     * Draws what comes after currentNode. It uses the canvas and color-filter value that
     * drawNodeInScope last stored in the shared draw params.
     */
    override fun drawContent2(): Unit {
        val p = getDrawParams().getBackground()
        val c1 = currentNode
        // A null currentNode means the call happened outside drawNodeInScope; fail reports this
        // and the throw ends the method.
        if (c1 == null) {
            Preconditions3.fail("Attempting to drawContent for a `null` node. This usually means that a call to ContentDrawScope#drawContent() has been captured inside a lambda, and is being invoked outside of the draw pass. Capturing the scope this way is unsupported - if you are trying to record drawContent with graphicsLayer.record(), make sure you are using the GraphicsLayer#record function within DrawScope, instead of the member function on GraphicsLayer.")
            throw KotlinNothingValueException()
        }
        // With no further draw node, the coordinator's own drawing takes over. Otherwise the loop
        // below walks from the node that nextDrawNode returned.
        var c2: Modifier.Node? = DrawNodes.nextDrawNode(c1)
        if (c2 == null) {
            var p1: NodeCoordinator = ComposeOwners.requireCoordinator(c1, KindMasks.mask(4))
            // When c1's node is the tail of the coordinator found for it, drawing goes to the
            // wrapped coordinator instead. The !! requires that a wrapped coordinator exists in
            // that case.
            if (p1.getTail() === c1.getNode()) {
                p1 = p1.getWrapped()!!
            }
            p1.performDraw(p, getDrawParams().getColorFilter())
            return
        }
        // A node counts when its T1() bits share any bit with this mask; only those delegates are
        // followed.
        val a = KindMasks.mask(4)
        var h: MutableVector<Modifier.Node>? = null
        // Walks the draw nodes; pending delegates of a delegating node wait on the stack [h]
        while (c2 != null) {
            // A ScreenHandler is drawn and is not descended into; the walk then continues from
            // pop(h).
            if (c2 is ScreenHandler) {
                drawNodeContent(c2, p, getDrawParams().getColorFilter())
            } else if ((c2.T1() and a) != 0 && c2 is ChildNodeProvider) {
                // Scans the delegates through P1(), counting the matching ones in i. The first
                // match replaces c2 directly. From the second match on, the stack is created
                // lazily with room for 16, the first match still held in c2 is moved onto it, and
                // each later match is pushed. Example: delegates A (match), B (no match), C
                // (match) and D (match) give c2 = A, then h = [A, C] with c2 = null, then h = [A,
                // C, D].
                var c3: Modifier.Node? = (c2 as ChildNodeProvider).getFirstDelegate()
                var i = 0
                while (c3 != null) {
                    if ((c3.T1() and a) != 0) {
                        if (++i == 1) {
                            c2 = c3
                        } else {
                            if (h == null) {
                                h = MutableVector(arrayOfNulls<Modifier.Node>(16), 0)
                            }
                            if (c2 != null) {
                                h.add(c2)
                                c2 = null
                            }
                            h.add(c3)
                        }
                    }
                    c3 = c3.P1()
                }
                // With exactly one match, the loop re-examines that delegate without popping. With
                // zero or several matches, the next node comes from pop(h).
                if (i == 1) {
                    continue
                }
            }
            // Nodes that are neither ScreenHandlers nor matching providers are dropped here. The
            // walk ends once c2 becomes null.
            c2 = ComposeOwners.pop(h)
        }
    }

    override fun toDp(value: Float): Float = delegate.toDp(value)

    override fun drawImage(
        image: TextureRegionSource,
        srcOffset: Long,
        srcSize: Long,
        dstOffset: Long,
        dstSize: Long,
        alpha: Float,
        style: NonInstantiable,
        colorFilter: ColorFilter?,
        blendMode: Int,
        filterQuality: Int
    ): Unit = delegate.drawImage(
        image, srcOffset, srcSize, dstOffset, dstSize,
        alpha, style, colorFilter, blendMode, filterQuality
    )

    override fun toDpSize(value: Float): Long = delegate.toDpSize(value)

    override fun drawPath(
        path: Path,
        brush: Brush,
        alpha: Float,
        style: NonInstantiable,
        colorFilter: ColorFilter?,
        blendMode: Int
    ): Unit = delegate.drawPath(path, brush, alpha, style, colorFilter, blendMode)

    override fun toDpFromSize(size: Long): Float = delegate.toDpFromSize(size)

    override fun drawRect(
        brush: Brush,
        topLeft: Long,
        size: Long,
        alpha: Float,
        style: NonInstantiable,
        colorFilter: ColorFilter?,
        blendMode: Int
    ): Unit = delegate.drawRect(brush, topLeft, size, alpha, style, colorFilter, blendMode)

    override fun toSizeFromDp(value: Float): Long = delegate.toSizeFromDp(value)

    override fun drawRoundRect(
        color: Long,
        topLeft: Long,
        size: Long,
        cornerRadius: Long,
        style: NonInstantiable,
        alpha: Float,
        colorFilter: ColorFilter?,
        blendMode: Int
    ): Unit = delegate.drawRoundRect(
        color, topLeft, size, cornerRadius,
        style, alpha, colorFilter, blendMode
    )

    override fun getSize(): Long = delegate.getSize()

    override fun roundToPx(value: Float): Int = delegate.roundToPx(value)

    /**
     * The same walk as in drawContent2, but it starts at drawNode and draws each ScreenHandler
     * through drawNodeInScope with the given canvas, size, coordinator and layer.
     */
    fun drawNodeChain(
        canvas: ComposeCanvas,
        size: Long,
        coordinator: NodeCoordinator,
        drawNode: Modifier.Node,
        layer: GraphicsLayer?
    ) {
        val a = KindMasks.mask(4)
        var c1: Modifier.Node? = drawNode
        var h: MutableVector<Modifier.Node>? = null
        // Walks the draw nodes; pending delegates of a delegating node wait on the stack [h]
        while (c1 != null) {
            if (c1 is ScreenHandler) {
                drawNodeInScope(canvas, size, coordinator, c1, layer)
            } else if ((c1.T1() and a) != 0 && c1 is ChildNodeProvider) {
                var c2: Modifier.Node? = (c1 as ChildNodeProvider).getFirstDelegate()
                var i = 0
                while (c2 != null) {
                    if ((c2.T1() and a) != 0) {
                        i++
                        if (i == 1) {
                            c1 = c2
                        } else {
                            if (h == null) {
                                h = MutableVector(arrayOfNulls<Modifier.Node>(16), 0)
                            }
                            if (c1 != null) {
                                h.add(c1)
                                c1 = null
                            }
                            h.add(c2)
                        }
                    }
                    c2 = c2.P1()
                }
                // Exactly one matching delegate keeps c1 without popping, so it is examined on the
                // next pass.
                if (i == 1) {
                    continue
                }
            }
            c1 = ComposeOwners.pop(h)
        }
    }

    /**
     * Draws one node with this scope temporarily set up for it, and leaves the draw params, the
     * canvas state and currentNode as they were before the call.
     */
    fun drawNodeInScope(
        canvas: ComposeCanvas,
        size: Long,
        coordinator: NodeCoordinator,
        drawNode: ScreenHandler,
        graphicsLayer: GraphicsLayer?
    ) {
        // The previous values are kept so that a nested call, reached through drawContent2 and
        // drawNodeContent, returns the outer node's setup afterwards.
        val previous = currentNode
        currentNode = drawNode
        val scope: DrawScope = delegate
        val layoutDirection = coordinator.getLayoutDirection()
        // These five values are read before any are replaced, because the apply block below
        // overwrites the same params.
        val density = scope.getDrawParams().getDensity()
        val layoutDirection1 = scope.getDrawParams().getLayoutDirection()
        val canvas2 = scope.getDrawParams().getBackground()
        val size2 = scope.getDrawParams().getSize()
        val graphicsLayer2 = scope.getDrawParams().getColorFilter()
        scope.getDrawParams().apply {
            // The coordinator itself is passed as the density value.
            setDensity(coordinator)
            setLayoutDirection(layoutDirection)
            setBackground(canvas)
            setSize(size)
            setColorFilterValue(graphicsLayer)
        }
        // The save and restore around the node's draw keep any canvas changes it makes from
        // leaking into the next node.
        canvas.save()
        try {
            drawNode.onEventReceived(this)
        } finally {
            canvas.restore()
            // The params are restored inside finally, so they are reset even when onEventReceived
            // throws.
            scope.getDrawParams().apply {
                setDensity(density)
                setLayoutDirection(layoutDirection1)
                setBackground(canvas2)
                setSize(size2)
                setColorFilterValue(graphicsLayer2)
            }
        }
        currentNode = previous
    }

    override fun toFloatFromSize(size: Long): Float = delegate.toFloatFromSize(size)

    override fun getDensity(): Float = delegate.getDensity()

    override fun getFontScale(): Float = delegate.getFontScale()

    override fun getLayoutDirection(): LayoutDirection = delegate.getLayoutDirection()

    /**
     * Finds the coordinator for scope, packs its measured size with packRawFloatSize, and draws
     * through the draw scope of that coordinator's layout node. The node is therefore set up by
     * its own layout node's scope rather than by this one.
     */
    fun drawNodeContent(
        scope: ScreenHandler,
        canvas: ComposeCanvas,
        layer: GraphicsLayer?
    ) {
        val p = ComposeOwners.requireCoordinator(scope, KindMasks.mask(4))
        val d1 = packRawFloatSize(p.getMeasuredSize())
        p.getLayoutNode().getDrawScope().drawNodeInScope(canvas, d1, p, scope, layer)
    }

    override fun drawRoundRectBrush(
        brush: Brush,
        topLeft: Long,
        size: Long,
        cornerRadius: Long,
        alpha: Float,
        style: NonInstantiable,
        colorFilter: ColorFilter?,
        blendMode: Int
    ): Unit = delegate.drawRoundRectBrush(
        brush, topLeft, size, cornerRadius, alpha, style,
        colorFilter, blendMode
    )

    override fun drawPathColor(
        path: Path,
        color: Long,
        alpha: Float,
        style: NonInstantiable,
        colorFilter: ColorFilter?,
        blendMode: Int
    ): Unit = delegate.drawPathColor(path, color, alpha, style, colorFilter, blendMode)

    override fun toDpFromSp(value: Int): Float = delegate.toDpFromSp(value)

    override fun drawRectColor(
        color: Long,
        topLeft: Long,
        size: Long,
        alpha: Float,
        style: NonInstantiable,
        colorFilter: ColorFilter?,
        blendMode: Int
    ): Unit = delegate.drawRectColor(color, topLeft, size, alpha, style, colorFilter, blendMode)

    override fun toSp(value: Float): Float = delegate.toSp(value)

    /**
     * drawContent2 reads the delegate's params through this accessor, so it sees the values
     * drawNodeInScope stored.
     */
    override fun getDrawParams(): DrawParams = delegate.getDrawParams()

    override fun getCenter(): Long = delegate.getCenter()

    override fun drawCircle(
        color: Long,
        radius: Float,
        center: Long,
        alpha: Float,
        style: NonInstantiable,
        colorFilter: ColorFilter?,
        blendMode: Int
    ): Unit = delegate.drawCircle(color, radius, center, alpha, style, colorFilter, blendMode)

    override fun toCenterPacked(value: Long): Long = delegate.toCenterPacked(value)

    override fun drawImageAt(
        image: TextureRegionSource,
        topLeft: Long,
        alpha: Float,
        style: NonInstantiable,
        colorFilter: ColorFilter?,
        blendMode: Int
    ): Unit = delegate.drawImageAt(image, topLeft, alpha, style, colorFilter, blendMode)
}
