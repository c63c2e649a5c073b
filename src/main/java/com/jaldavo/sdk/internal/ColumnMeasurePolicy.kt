/*
 * Lays out children in a vertical column for a flow measuring path. The measure extension sends
 * height as the main axis and width as the cross axis to FlowLineMeasurer. placeChildren lets
 * verticalArrangement write each child's y position into a shared IntArray. measureLine then reads
 * that array by index and places each child at its cross-axis offset.
 */
package com.jaldavo.sdk.internal

import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.Alignment

internal data class ColumnMeasurePolicy(
    private val verticalArrangement: Arrangement.Vertical,
    private val horizontalAlignment: Alignment.Horizontal
) : LayoutMeasurer2, FlowMeasurePolicy {

    /**
     * ColumnConstraints.create takes isPrioritizing first and then the four bounds, so the
     * argument order differs from this signature.
     */
    override fun createConstraints(
        mainAxisMin: Int,
        crossAxisMin: Int,
        mainAxisMax: Int,
        crossAxisMax: Int,
        isPrioritizing: Boolean
    ): Long = ColumnConstraints.create(isPrioritizing, mainAxisMin, crossAxisMin, mainAxisMax, crossAxisMax)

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
    ): MeasuredLayout {
        // Width comes first and height second, so the cross-axis size becomes the width and the
        // main-axis size becomes the height.
        return measureScope.layout(crossAxisLayoutSize, mainAxisLayoutSize) {
            placeAll(
                placeables = placeables,
                flowMeasurePolicy = this@ColumnMeasurePolicy,
                crossAxisSize = crossAxisLayoutSize,
                beforeCrossAxisAlignmentLine = beforeCrossAxisAlignmentLine,
                measureScope = measureScope,
                verticalArrangementApplier = mainAxisPositions,
                placementScope = this
            )
        }
    }

    override fun placeChildren(
        mainAxisLayoutSize: Int,
        childrenMainAxisSize: IntArray,
        mainAxisPositions: IntArray,
        measureScope: MeasureScope
    ) {
        // arrange fills mainAxisPositions in place, and measureLine later reads those positions by
        // child index.
        verticalArrangement.arrange(
            measureScope,
            mainAxisLayoutSize,
            childrenMainAxisSize,
            mainAxisPositions
        )
    }

    override fun MeasureScope.measure(
        measurables: List<MeasurableElement>,
        constraints: Long
    ): MeasuredLayout {
        // Main-axis bounds come from the height limits and cross-axis bounds from the width
        // limits. Spacing is rounded to whole pixels. The fresh null array has one slot per
        // measurable, and the range 0 to size covers every child.
        return FlowLineMeasurer.measureFlowLineWithDefaults(
            this@ColumnMeasurePolicy,
            LayoutConstraints.minHeight(constraints),
            LayoutConstraints.minWidth(constraints),
            LayoutConstraints.maxHeight(constraints),
            LayoutConstraints.maxWidth(constraints),
            verticalArrangement.spacing.roundToPx(),
            this,
            measurables,
            arrayOfNulls<Placeable>(measurables.size),
            0,
            measurables.size
        )
    }

    override fun Placeable.getMainAxisIntrinsicSize(): Int {
        return k0()
    }

    override fun Placeable.getCrossAxisIntrinsicSize(): Int {
        return t0()
    }

    private fun placeAll(
        placeables: Array<Placeable?>,
        flowMeasurePolicy: ColumnMeasurePolicy,
        crossAxisSize: Int,
        beforeCrossAxisAlignmentLine: Int,
        measureScope: MeasureScope,
        verticalArrangementApplier: IntArray,
        placementScope: Placeable.PlacementScope
    ) {
        // itemIndex pairs each placeable with its arranged position. Every slot must be non-null,
        // because a null makes !! throw. The positions array must have at least as many entries as
        // placeables, or indexing throws.
        var itemIndex = 0
        placeables.forEach { placeable ->
            val crossAxisOffset = flowMeasurePolicy.crossAxisOffset(
                placeable = placeable!!,
                rowColumnParentData = placeable.getRowColumnParentData(),
                crossAxisLayoutSize = crossAxisSize,
                beforeCrossAxisAlignmentLine = beforeCrossAxisAlignmentLine,
                layoutDirection = measureScope.layoutDirection
            )

            // x is the cross-axis offset, y the arranged main-axis position, default z-index
            Placeable.PlacementScope.G(
                placementScope,
                placeable,
                crossAxisOffset,
                verticalArrangementApplier[itemIndex],
                0.0f,
                4,
                null
            )
            itemIndex++
        }
    }

    private fun crossAxisOffset(
        placeable: Placeable,
        rowColumnParentData: FlowParentData?,
        crossAxisLayoutSize: Int,
        beforeCrossAxisAlignmentLine: Int,
        layoutDirection: LayoutDirectionType
    ): Int {
        // Parent-data alignment wins when present; otherwise horizontalAlignment places the child
        // in the leftover space. For example, with a cross size of 100 and t0() returning 30, the
        // leftover is 70, and a centering alignment returns 35.
        return rowColumnParentData?.crossAxisAlignment
            ?.align(crossAxisLayoutSize - placeable.t0(), layoutDirection, placeable, beforeCrossAxisAlignmentLine)
            ?: horizontalAlignment.align(0, crossAxisLayoutSize - placeable.t0(), layoutDirection)
    }
}
