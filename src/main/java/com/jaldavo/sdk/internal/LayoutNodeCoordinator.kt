/*
 * Innermost coordinator of a layout node. It measures the node's children through the node's
 * measure policy, draws the placed children in z order, and hit-tests them from the topmost child
 * down. If the node has a lookahead root at construction, an inner lookahead delegate is created
 * at once; otherwise it is created only when ensureMeasureDelegate is called. That delegate
 * measures with lookahead measurables and answers alignment-line queries. Both placement overrides
 * call the superclass first and then report the node as placed.
 */
package com.jaldavo.sdk.internal

import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.compose.ui.layout.AlignmentLine
import androidx.compose.ui.node.HitTestResult
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.input.pointer.PointerType
import androidx.compose.ui.graphics.PaintingStyle

internal class LayoutNodeCoordinator(layoutNode: LayoutNode) : NodeCoordinator(layoutNode) {

    private val layerHolder = LayerHolder()

    /**
     * layerHolder is declared above, so it already exists here, and Kotlin runs this init before
     * the measureDelegate initializer below.
     */
    init {
        getLayerHolder().updateCoordinator(this)
    }

    /**
     * Null unless the node already has a lookahead root, and ensureMeasureDelegate can fill it in
     * later.
     */
    private var measureDelegate: LookaheadDelegate? =
        if (layoutNode.getLookaheadRoot() != null) InnerMeasureDelegate() else null

    override fun ensureMeasureDelegate() {
        if (getMeasureDelegate() == null) {
            setMeasureDelegate(InnerMeasureDelegate())
        }
    }

    override fun getMeasureDelegate(): LookaheadDelegate? = measureDelegate

    protected fun setMeasureDelegate(value: LookaheadDelegate?) { measureDelegate = value }

    override fun getLayerHolder(): LayerHolder = layerHolder

    override fun measure(constraints: Constraints): androidx.compose.ui.layout.r {
        // When lookahead constraints are required, the delegate must exist, and the !! throws if
        // it was never created.
        val c = if (shouldMeasureWithLookaheadConstraints()) {
            getMeasureDelegate()!!.getLookaheadConstraints()
        } else {
            constraints
        }
        applyConstraints(this, c)
        val children = getLayoutNode().getChildrenVector()
        val content = children.content
        // Before the policy runs, each child's measured-by-parent usage is reset to NotUsed.
        for (index in 0 until children.getSize()) {
            val child = content[index] as LayoutNode
            child.getMeasurePassDelegate().setMeasuredByParent(LayoutNode.UsageByParent.NotUsed)
        }
        setMeasureResult(getLayoutNode().getMeasurePolicy().measure(this, getLayoutNode().getChildMeasurables(), c))
        // Runs only after setMeasureResult has stored the policy's result for these constraints c.
        onMeasured()
        return this
    }

    // Tells the node's measure pass delegate that it was placed, unless placing shallowly.
    private fun requestLayoutRemeasure() {
        // A shallow placement does not notify the measure pass delegate that the node was placed.
        if (isShallowPlacing()) {
            return
        }
        val layoutNode = getLayoutNode()
        layoutNode.getMeasurePassDelegate().onNodePlaced()
    }

    override fun placeWithLayer(
        position: IntOffset,
        zIndex: Float,
        layer: GraphicsLayer
    ) {
        super.placeWithLayer(position, zIndex, layer)
        requestLayoutRemeasure()
    }

    override fun placeWithLayerBlock(
        position: IntOffset,
        zIndex: Float,
        layerBlock: (androidx.compose.ui.graphics.g.() -> Unit)?
    ) {
        super.placeWithLayerBlock(position, zIndex, layerBlock)
        requestLayoutRemeasure()
    }

    override fun calculateAlignmentLine(alignmentLine: AlignmentLine): Int {
        val delegate = getMeasureDelegate()
        // The delegate returns a non-null Int, with Int.MIN_VALUE for a missing line, so the
        // measure-result lookup is reached only when there is no delegate. Int.MIN_VALUE also
        // marks a missing line there.
        return delegate?.calculateAlignmentLine(alignmentLine)
            ?: getMeasureResult().getAlignmentLines()[alignmentLine] ?: Int.MIN_VALUE
    }

    override fun draw(canvas: ComposeCanvas, graphicsLayer: GraphicsLayer?) {
        val owner = requireOwner(getLayoutNode())
        // Children are drawn in z-sorted order, so later entries paint over earlier ones, and
        // unplaced children are skipped.
        val children = getLayoutNode().getZSortedChildren()
        val content = children.content
        for (index in 0 until children.getSize()) {
            val node = content[index] as LayoutNode
            if (node.isPlaced()) {
                node.draw(canvas, graphicsLayer)
            }
        }
        // A red one-pixel border is drawn only when the owner is showing layout bounds.
        if (owner.showLayoutBounds) {
            drawBorder(canvas, debugBoundsPaint)
        }
    }

    override fun hitTest(
        hitTestSource: NodeCoordinator.HitTestSource,
        pointerPosition: Offset,
        hitTestResult: HitTestResult,
        pointerType: PointerType,
        isInLayer: Boolean
    ) {
        var inLayer = isInLayer
        // Children are hit-tested only if the source allows it and the pointer is inside the
        // bounds, or is a touch within the minimum touch target.
        val isPointerPosInBounds = hitTestSource.shouldHitTestChildren(getLayoutNode()) && run {
            if (withinLayerBounds(pointerPosition)) true
            else {
                // A touch just outside the bounds still reaches the children while it lies
                // within the minimum touch target; such hits are not treated as in-layer.
                if (pointerType == PointerType.Touch &&
                    distanceInMinimumTouchTarget(
                        pointerPosition,
                        getMinimumTouchTargetSize()
                    ).isFinite()
                ) {
                    inLayer = false
                    true
                } else false
            }
        }
        if (isPointerPosInBounds) {
            // The hit depth is saved here and restored after the loop, so the children's tests do
            // not change the caller's depth.
            val union = HitTestResult.getHitDepth(hitTestResult)
            val children = getLayoutNode().getZSortedChildren()
            val content = children.content
            // Goes from the last z-sorted child, which is the topmost, downward. The first hit
            // ends the loop unless that child shares pointer input, in which case its hits are
            // accepted and lower children are tested too.
            for (index in children.getSize() - 1 downTo 0) {
                val node = content[index] as LayoutNode
                if (node.isPlaced()) {
                    hitTestSource.childHitTest(
                        node,
                        pointerPosition,
                        hitTestResult,
                        pointerType,
                        inLayer
                    )
                    if (hitTestResult.hasHit()) {
                        if (!node.getOuterCoordinator().shouldSharePointerInput()) break
                        hitTestResult.acceptHits()
                    }
                }
            }
            HitTestResult.setHitDepth(hitTestResult, union)
        }
    }

    /**
     * [LookaheadDelegate] that measures the node's children with their lookahead measurables.
     */
    private inner class InnerMeasureDelegate : LookaheadDelegate(this@LayoutNodeCoordinator) {
        override fun calculateAlignmentLine(alignmentLine: AlignmentLine): Int {
            // The found position is cached, or Int.MIN_VALUE if the line is missing, and the same
            // value is returned.
            return getMeasureResult().getAlignmentLines()[alignmentLine].also { linePosition ->
                getCachedAlignmentLines().put(alignmentLine, linePosition ?: Int.MIN_VALUE)
            } ?: Int.MIN_VALUE
        }

        override fun notifyPlaced() {
            val layoutNode = getLayoutNode()
            // A lookahead pass delegate is required here, and the !! throws if the node has none.
            val lookaheadDelegate = layoutNode.getLookaheadPassDelegate()!!
            lookaheadDelegate.onNodePlaced()
        }

        override fun measure(constraints: Constraints): androidx.compose.ui.layout.r {
            applyConstraints(this, constraints)
            val children = getLayoutNode().getChildrenVector()
            val content = children.content
            for (index in 0 until children.getSize()) {
                val child = content[index] as LayoutNode
                // Every child must have a lookahead pass delegate, or this throws.
                val lookaheadDelegate = child.getLookaheadPassDelegate()!!
                lookaheadDelegate.setMeasuredByParent(LayoutNode.UsageByParent.NotUsed)
            }
            val result = getLayoutNode().getMeasurePolicy().measure(
                this,
                getLayoutNode().getChildLookaheadMeasurables(),
                constraints
            )
            // The result is stored on this lookahead delegate, not on the outer coordinator.
            applyMeasureResultTo(this, result)
            return this
        }
    }

    companion object {
        /**
         * A single paint shared by all instances: a red stroke one pixel wide, used only for debug
         * borders.
         */
        private val debugBoundsPaint = createPaint().apply {
            setColor(Color.Red)
            setStrokeWidth(1f)
            setStyle(PaintingStyle.Stroke)
        }
    }
}
