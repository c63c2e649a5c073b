/*
 * Contract for measuring a flow layout, written in main-axis and cross-axis terms so that one
 * implementation can serve either direction. It builds constraints packed into a Long, reads
 * intrinsic sizes on each axis, measures one line made of a slice of placeables, and places
 * children along the main axis.
 */
package com.jaldavo.sdk.internal

import androidx.compose.ui.layout.k
import androidx.compose.ui.layout.r
import androidx.compose.ui.layout.MeasureResult

internal interface FlowMeasurePolicy {
    /**
     * Constraints are packed into a Long from main and cross minimums and maximums; isPrioritizing
     * defaults to false.
     */
    fun createConstraints(
        mainAxisMin: Int,
        crossAxisMin: Int,
        mainAxisMax: Int,
        crossAxisMax: Int,
        isPrioritizing: Boolean = false
    ): Long

    fun r.getCrossAxisIntrinsicSize(): Int

    fun r.getMainAxisIntrinsicSize(): Int

    /**
     * startIndex and endIndex bound the slice of placeables in line currentLineIndex;
     * crossAxisOffset may be null.
     */
    fun measureLine(
        placeables: Array<r?>,
        measureScope: k,
        beforeCrossAxisAlignmentLine: Int,
        mainAxisPositions: IntArray,
        mainAxisLayoutSize: Int,
        crossAxisLayoutSize: Int,
        crossAxisOffset: IntArray?,
        currentLineIndex: Int,
        startIndex: Int,
        endIndex: Int
    ): MeasureResult

    /**
     * Writes positions into mainAxisPositions from the children's main-axis sizes and the layout
     * size.
     */
    fun placeChildren(
        mainAxisLayoutSize: Int,
        childrenMainAxisSize: IntArray,
        mainAxisPositions: IntArray,
        measureScope: k
    )
}
