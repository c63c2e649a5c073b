package com.jaldavo.sdk.internal

import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable

/**
 * Measure [measurables] into [placeables].
 *
 * @param mainAxisMin the min main axis size.
 * @param crossAxisMin the min cross axis size.
 * @param mainAxisMax the max main axis size.
 * @param crossAxisMax the max cross axis size.
 * @param arrangementSpacingInt the space between items in the main axis.
 * @param measureScope the [MeasureScope] used for measuring the layout.
 * @param measurables items to measure.
 * @param placeables measured placeables for [measurables] to put the results in.
 * @param startIndex the index of the first measurable to place in this line.
 * @param endIndex the exclusive index of the final measurable to place in this line.
 * @param crossAxisOffset optional array for placeables cross axis positions.
 * @param currentLineIndex index of current line.
 */
@Suppress("ComplexMethod", "ComplexCondition", "LocalVariableName", "LocalVariableNaming")
internal fun FlowMeasurePolicy.measureFlowLine(
    mainAxisMin: Int,
    crossAxisMin: Int,
    mainAxisMax: Int,
    crossAxisMax: Int,
    arrangementSpacingInt: Int,
    measureScope: MeasureScope,
    measurables: List<LayoutMeasurer>,
    placeables: Array<Placeable?>,
    startIndex: Int,
    endIndex: Int,
    crossAxisOffset: IntArray? = null,
    currentLineIndex: Int = 0
): LineMeasureResult {
    // Kept as Long so that spacing times the number of weighted children cannot overflow Int.
    val arrangementSpacing = arrangementSpacingInt.toLong()
    var totalWeight = 0f
    var fixedSpace = 0
    var lastNotRelativeSpacing = 0
    var weightChildrenCount = 0
    var isLineContainsCenters = false
    var crossAxisSpace = 0
    // index is the offset from startIndex, value is the child's main axis size
    val mainAxisIntrinsicMeasurables = IntArray(endIndex - startIndex)
    // The first pass measures only unweighted children. Weighted ones are just counted until the
    // leftover space is known.
    for (i in startIndex until endIndex) {
        val measurable = measurables[i]
        val rowColumnParentData = measurable.rowColumnParentData
        val weight = rowColumnParentData.weight
        // check align method for flow item
        isLineContainsCenters = isLineContainsCenters || isContainCenter(rowColumnParentData)
        if (weight > 0f) {
            totalWeight += weight
            ++weightChildrenCount
        } else {
            if (crossAxisMax != Int.MAX_VALUE) {
                rowColumnParentData?.resetCrossAxis()
            }
            // This is the space left before this child. It goes negative once fixed children
            // overflow, so it is clamped to 0 for the constraint; an unbounded axis stays
            // Int.MAX_VALUE.
            val mainAxisMaxOrMaxIntsRemaining = mainAxisMax - fixedSpace
            // A placeable already stored for this index is reused, not measured again.
            val placeable = placeables[i] ?: measurable.measure(
                createConstraints(
                    0,
                    0,
                    if (mainAxisMax != Int.MAX_VALUE) {
                        if (mainAxisMaxOrMaxIntsRemaining < 0) 0 else mainAxisMaxOrMaxIntsRemaining
                    } else Int.MAX_VALUE,
                    crossAxisMax
                )
            )
            val childMainAxisSize = placeable.mainAxisSize()
            val childCrossAxisSize = placeable.crossAxisSize()
            mainAxisIntrinsicMeasurables[i - startIndex] = childMainAxisSize

            val remainingAfterChild = mainAxisMaxOrMaxIntsRemaining - childMainAxisSize
            // The gap after a child shrinks to whatever space is left. Example: max 100, child 95,
            // spacing 10 gives a gap of 5 and fixedSpace 100.
            lastNotRelativeSpacing = minOf(
                arrangementSpacingInt,
                if (remainingAfterChild < 0) 0 else remainingAfterChild
            )
            fixedSpace += childMainAxisSize + lastNotRelativeSpacing
            crossAxisSpace = maxOf(crossAxisSpace, childCrossAxisSize)

            placeables[i] = placeable
        }

    }

    var weightChildrenSpace: Int
    if (weightChildrenCount == 0) {
        // no weighted children: drop the spacing after the last item
        fixedSpace -= lastNotRelativeSpacing
        weightChildrenSpace = 0
    } else {
        // Only the gaps between weighted children count: n children have n - 1 gaps.
        val arrangementSpacingTotal = arrangementSpacing * (weightChildrenCount - 1)
        // size of extra space, spacing is already included.
        var remainingToTarget =
            (if (mainAxisMax != Int.MAX_VALUE) mainAxisMax else mainAxisMin) -
                    fixedSpace - arrangementSpacingTotal
        // Fixed children may already exceed the target. Clamping to 0 gives weighted children zero
        // share instead of a negative one.
        if (remainingToTarget < 0L) {
            remainingToTarget = 0L
        }
        // This is the space per unit of weight. Example: 10 left and weights 1, 1, 1 gives 3.33
        // each, rounded to 3, which leaves a remainder of 1.
        val weightUnitSpace = remainingToTarget / totalWeight
        // subtract the rounded weighted shares to get the rounding remainder
        for (j in startIndex until endIndex) {
            remainingToTarget -= Math.round(
                measurables[j].rowColumnParentData.weight * weightUnitSpace
            )
        }
        var weightedSpace = 0
        for (j in startIndex until endIndex) {
            // After the first pass, only weighted children still have null placeables.
            if (placeables[j] == null) {
                val measurable = measurables[j]
                val rowColumnParentData = measurable.rowColumnParentData
                val weight = rowColumnParentData.weight
                if (crossAxisMax != Int.MAX_VALUE) {
                    rowColumnParentData?.resetCrossAxis()
                }
                if (!(weight > 0f)) {
                    throwPreconditionFailure("All weights <= 0 should have placeables")
                }
                // The part of the rounding remainder given to this child is subtracted, so the
                // children together hand out the remainder only once.
                val targetSize = remainderStep(remainingToTarget)
                remainingToTarget -= targetSize
                // According to how much space left to distribute, distribute the space weighted
                // relative to the weight.
                val child = maxOf(
                    0,
                    Math.round(weight * weightUnitSpace) + targetSize
                )
                // Fill children get a minimum equal to their share, so they take exactly that
                // size. Others may be smaller.
                val placeable = measurable.measure(
                    createConstraints(
                        if (isFill(rowColumnParentData) && child != Int.MAX_VALUE) {
                            child
                        } else {
                            0
                        },
                        0,
                        child,
                        crossAxisMax,
                        true
                    )
                )
                val childMainAxisSize = placeable.mainAxisSize()
                val childCrossAxisSize = placeable.crossAxisSize()

                mainAxisIntrinsicMeasurables[j - startIndex] = childMainAxisSize
                weightedSpace += childMainAxisSize
                crossAxisSpace = maxOf(crossAxisSpace, childCrossAxisSize)

                placeables[j] = placeable
            }
        }
        // This includes the gaps between weighted children. It is then clamped to what the fixed
        // children left on the main axis.
        weightChildrenSpace = (weightedSpace + arrangementSpacingTotal).toInt()
        val remainingMainAxisSpace = mainAxisMax - fixedSpace

        // weighted children only take what is left of the main axis
        if (weightChildrenSpace < 0) {
            weightChildrenSpace = 0
        }
        if (weightChildrenSpace > remainingMainAxisSpace) {
            weightChildrenSpace = remainingMainAxisSpace
        }
    }

    var before = 0
    var after = 0
    // The alignment-line pass runs only when isContainCenter matched some child in the line.
    if (isLineContainsCenters) {
        for (i in startIndex until endIndex) {
            // Both passes have filled every index in the range by now.
            val placeable = placeables[i]!!
            val crossEndAlignment = getCrossAxisAlignment(placeable.rowColumnParentData)
            val baseline = crossEndAlignment?.calculateAlignmentLine(placeable)
            if (baseline != null) {
                val crossAxisSize = placeable.crossAxisSize()
                // Int.MIN_VALUE marks a missing line: it counts as 0 above and the full size
                // below. Example: size 40 with baseline 30 gives before 30 and after 10.
                before = maxOf(before, if (baseline != Int.MIN_VALUE) baseline else 0)
                after = maxOf(
                    after,
                    crossAxisSize - if (baseline != Int.MIN_VALUE) baseline else crossAxisSize
                )
            }
        }
    }

    // Compute the main and cross axis sizes of the line.
    val lineMainAxisSize = fixedSpace + weightChildrenSpace
    // The line is never shorter than mainAxisMin or 0.
    val length = maxOf(if (lineMainAxisSize < 0) 0 else lineMainAxisSize, mainAxisMin)
    // The cross size covers the tallest child, crossAxisMin, and the aligned extent before +
    // after.
    val crossAxisLayoutSize =
        maxOf(
            crossAxisSpace,
            maxOf(
                crossAxisMin,
                after + before
            )
        )
    // Store the children's position within the line.
    val childrenMainAxisPositions = IntArray(mainAxisIntrinsicMeasurables.size)
    placeChildren(length, mainAxisIntrinsicMeasurables, childrenMainAxisPositions, measureScope)

    return measure(
        placeables,
        measureScope,
        before,
        childrenMainAxisPositions,
        length,
        crossAxisLayoutSize,
        crossAxisOffset,
        currentLineIndex,
        startIndex,
        endIndex
    )
}
