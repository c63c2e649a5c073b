/*
 * Measures and places children in a single horizontal row for Compose layout. measure unpacks the
 * packed constraints and passes them to measureFlowLine, together with the arrangement's a() value
 * rounded to pixels and all children. The overrides below supply the row-specific parts: width as
 * the main size, height as the cross size, x positions from the arrangement and a vertical offset
 * per child.
 */
package com.jaldavo.sdk.internal

import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.Alignment

internal class RowMeasurePolicy(
    private val horizontalArrangement: Wq.d,
    private val verticalAlignment: Alignment.Vertical
) : FlowMeasurePolicy, FlowInfo {
    override fun MeasureScope.measure(
        measurables: List<LayoutMeasurer>,
        constraints: Long
    ): Vo2 {
        // An all-null array sized to the children goes in, with start 0 and end measurables.size
        // covering the whole list.
        return this@RowMeasurePolicy.measureFlowLine(
            PackedConstraints.minWidth(constraints),
            PackedConstraints.minHeight(constraints),
            PackedConstraints.maxWidth(constraints),
            PackedConstraints.maxHeight(constraints),
            roundToPx(horizontalArrangement.a()),
            this,
            measurables,
            arrayOfNulls(measurables.size),
            0,
            measurables.size
        )
    }

    override fun measureLine(
        placeables: Array<Placeable?>,
        measureScope: MeasureScope,
        beforeCrossAxisAlignmentLine: Int,
        mainAxisPositions: IntArray,
        mainAxisLayoutSize: Int,
        crossAxisLayoutSize: Int,
        crossAxisOffset: IntArray?,
        currentLineIndex: Int,
        startIndex: Int,
        endIndex: Int
    ) = measureScope.layout(mainAxisLayoutSize, crossAxisLayoutSize) {
        // Every entry must be non-null here or !! throws. x is read at the same index, so
        // mainAxisPositions must be at least as long as placeables.
        placeables.forEachIndexed { index, placeable ->
            placeable!!

            val rowColumnParentData =
                placeable.getRowColumnParentData()

            val cross = alignCrossAxis(
                placeable,
                rowColumnParentData,
                crossAxisLayoutSize,
                beforeCrossAxisAlignmentLine
            )

            // The arrangement already applied the layout direction, so x is used as is.
            placeable.place(
                mainAxisPositions[index],
                cross
            )
        }
    }

    override fun Placeable.getMainAxisIntrinsicSize(): Int = width

    override fun Placeable.getCrossAxisIntrinsicSize(): Int = height

    /**
     * Forwards to packConstraints with isPrioritizing moved to the front; the four bounds keep
     * their order.
     */
    override fun createConstraints(
        mainAxisMin: Int,
        crossAxisMin: Int,
        mainAxisMax: Int,
        crossAxisMax: Int,
        isPrioritizing: Boolean
    ) = packConstraints(
        isPrioritizing,
        mainAxisMin,
        crossAxisMin,
        mainAxisMax,
        crossAxisMax
    )

    override fun placeChildren(
        mainAxisLayoutSize: Int,
        childrenMainAxisSize: IntArray,
        mainAxisPositions: IntArray,
        measureScope: MeasureScope
    ) = horizontalArrangement.c(
        measureScope,
        mainAxisLayoutSize,
        childrenMainAxisSize,
        measureScope.layoutDirection,
        mainAxisPositions
    )

    /**
     * A per-child crossAxisAlignment wins and receives the free space containerHeight − height,
     * t22.Ltr and the alignment-line value. Otherwise verticalAlignment aligns size 0 within that
     * free space. For example, container 100 and child 40 give 60, and CenterVertically returns
     * 30.
     */
    private fun alignCrossAxis(
        placeable: Placeable,
        parentData: FlowParentData?,
        containerHeight: Int,
        beforeCrossAxisAlignmentLine: Int
    ): Int {
        val crossAxisAlignment = parentData?.crossAxisAlignment
        return crossAxisAlignment?.calculateOffset(
            containerHeight - placeable.height,
            t22.Ltr,
            placeable,
            beforeCrossAxisAlignmentLine
        ) ?: verticalAlignment.align(
            0,
            containerHeight - placeable.height
        )
    }

    /**
     * Equality and hash use only the arrangement and the vertical alignment, so policies built
     * from equal values match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RowMeasurePolicy) return false
        if (horizontalArrangement != other.horizontalArrangement) return false
        if (verticalAlignment != other.verticalAlignment) return false
        return true
    }

    override fun hashCode(): Int =
        horizontalArrangement.hashCode() * 31 +
                verticalAlignment.hashCode()

    override fun toString(): String =
        "RowMeasurePolicy(horizontalArrangement=$horizontalArrangement, " +
                "verticalAlignment=$verticalAlignment)"
}
