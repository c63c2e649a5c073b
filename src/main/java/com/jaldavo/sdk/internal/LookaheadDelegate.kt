/*
 * Keeps the lookahead-pass state of one NodeCoordinator: the last MeasureResult, the placed
 * position and the alignment lines. applyMeasureResult sets the measured size and refreshes the
 * alignment map. place, replace and placeWithOffset go through updatePosition, which records a
 * changed position, notifies the lookahead pass and coordinator, then handles the measure result.
 * Parent, child, node and density are all read through the coordinator, so the delegate chain
 * mirrors the coordinator chain. Placing before measuring reaches getMeasureResult, which throws.
 */
package com.jaldavo.sdk.internal

import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.layout.AlignmentLine
import androidx.compose.ui.layout.LookaheadScope
import androidx.compose.ui.layout.LayoutCoordinates

abstract class LookaheadDelegate(
    private val coordinator: NodeCoordinator,
) : LayoutNode2(), LayoutMeasurer {

    companion object {
        @kotlin.jvm.JvmStatic
        fun placeAt(delegate: LookaheadDelegate, position: Long) {
            delegate.applyPlacement(position)
        }

        /**
         * The companion can reach the private applyMeasureResult, so this static entry point lets
         * outside code apply a result.
         */
        @kotlin.jvm.JvmStatic
        fun applyMeasureResultTo(delegate: LookaheadDelegate, result: MeasureResult?) {
            delegate.applyMeasureResult(result)
        }
    }

    private var position: Long = ColorValue.Companion.zero()
    private var measureResult: MeasureResult? = null
    private var alignmentLines: MutableMap<AlignmentLine, Int>? = null
    private val scope = LookaheadScope(this)
    private val alignmentLinesStore: AlignmentLinesMap<AlignmentLine> = mutableObjectIntMap()

    /**
     * Notifications fire only when the position actually changes. Re-placing at the same spot
     * skips them but still handles the measure result below.
     */
    private fun updatePosition(position: Long) {
        if (!ColorValue.areEqual(getCurrentPosition(), position)) {
            setPosition(position)
            val delegate = getNode().getLayoutDelegate().getLookaheadPass()
            delegate?.onPositionChanged()
            onPlacementChanged(coordinator)
        }
        if (!isPlacementDeferred()) {
            handleMeasureResult(getMeasureResult())
        }
    }

    private fun applyMeasureResult(result: MeasureResult?) {
        // Masking the height to its low 32 bits keeps a negative height's sign extension from
        // overwriting the width bits. For example, width 100 and height 50 pack as (100 shl 32) or
        // 50.
        if (result != null) {
            // Width is packed into the high 32 bits, height into the low 32 bits.
            this.setMeasuredSize(
                IntSize.fromPacked((result.width.toLong() shl 32) or (result.height.toLong() and 0xffffffffL))
            )
        } else {
            this.setMeasuredSize(IntSize.Companion.zero())
        }
        if (measureResult != result) {
            // Alignments are flagged as changed only for a non-null result whose line values
            // differ, and only if the old or new map is non-empty. A null result leaves the old
            // map untouched.
            if (result != null && (!alignmentLines.isNullOrEmpty() || result.alignmentLineValues().isNotEmpty()) &&
                result.alignmentLineValues() != alignmentLines
            ) {
                getLayoutNode().getAlignments().onAlignmentsChanged()
                val lines = alignmentLines ?: LinkedHashMap<AlignmentLine, Int>().also {
                    alignmentLines = it
                }
                lines.clear()
                lines.putAll(result.alignmentLineValues())
            } // else old or new result doesn't have alignment lines, or they have not changed.
        }
        measureResult = result
    }

    final override fun place(
        position: Long,
        zIndex: Float,
        layerBlock: ((GraphicsLayerScope) -> Unit)?,
    ) {
        updatePosition(position)
        // When child placement is skipped, the position is still recorded but notifyPlaced, and so
        // placeChildren, does not run.
        if (shouldSkipChildPlacement()) {
            return
        }
        notifyPlaced()
    }

    override fun replace() {
        place(getCurrentPosition(), 0f, null)
    }

    open fun getLayoutNode(): TreeNode = coordinator.getNode().getLayoutDelegate().getTreeNode()!!

    override val density: Float get() = coordinator.density
    override val fontScale: Float get() = coordinator.fontScale
    override val layoutDirection: LayoutDirection get() = coordinator.layoutDirection

    override fun isLookahead(): Boolean = true

    override fun hasMeasureResult(): Boolean = measureResult != null

    override fun getChild(): LayoutNode2? = coordinator.getChildCoordinator()?.getLookaheadDelegate()

    override fun getParentData(): Any? = coordinator.getParentData()

    override fun getParent(): LayoutNode2? = coordinator.getParentCoordinator()?.getLookaheadDelegate()

    override fun getNode(): LayoutNode = coordinator.getNode()

    override fun getMeasureResult(): MeasureResult {
        val result = measureResult
        if (result == null) {
            throwPreconditionFailure("LookaheadDelegate has not been measured yet when measureResult is requested.")
        }
        return result
    }

    /**
     * Reads alignmentLinesStore, which is separate from the alignmentLines map filled in
     * applyMeasureResult. Int.MIN_VALUE marks a line with no value.
     */
    fun getAlignmentLineValue(alignmentLine: AlignmentLine): Int =
        alignmentLinesStore.getOrDefault(alignmentLine, Int.MIN_VALUE)

    protected open fun notifyPlaced() {
        getMeasureResult().placeChildren()
    }

    override fun getCurrentPosition(): Long = position

    open fun setPosition(position: Long) {
        this.position = position
    }

    fun placeWithOffset(position: Long) {
        updatePosition(ColorValue.plus(position, getPlacementOffset()))
    }

    override fun getCoordinates(): LayoutCoordinates = scope

    /**
     * Sums ColorValue.plus over each delegate's current position up to, but not including, the
     * ancestor. Offset-agnostic delegates are skipped only when excludingAgnosticOffset is true.
     */
    fun positionInAncestor(ancestor: LookaheadDelegate, excludingAgnosticOffset: Boolean): Long {
        var offset = ColorValue.Companion.zero()
        var delegate = this
        while (delegate != ancestor) {
            if (!delegate.isOffsetAgnostic() || !excludingAgnosticOffset) {
                offset = ColorValue.plus(
                    offset, delegate.getCurrentPosition()
                )
            }
            // The ancestor must lie on this delegate's parent chain; otherwise the walk reaches a
            // null parent and the !! throws.
            delegate = delegate.coordinator.getParentCoordinator()!!.getLookaheadDelegate()!!
        }
        return offset
    }

    protected fun getAlignmentLinesStore(): AlignmentLinesMap<AlignmentLine> {
        return alignmentLinesStore
    }

    fun getPosition(): Long {
        return getPlacementPosition()
    }

    fun getCoordinator(): NodeCoordinator {
        return coordinator
    }

    fun getScope(): LookaheadScope {
        return scope
    }

    fun getSize(): Long {
        return IntSize.fromPacked((getMeasuredWidth().toLong() shl 32) or (getMeasuredHeight().toLong() and 0xffffffffL))
    }
}
