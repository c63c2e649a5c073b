package com.jaldavo.sdk.internal

import kotlin.math.max
import kotlin.math.min

// Lines whose positions are merged by taking the smaller / larger value.
val minFunction: MergingAlignmentLine = MergingAlignmentLine(::min)
val maxFunction: MergingAlignmentLine = MergingAlignmentLine(::max)

/**
 * Delegates to this line's merger, passing the positions in the given order.
 */
fun AlignmentLine.invokeIntFunction(position1: Int, position2: Int): Int =
    merger.invoke(position1, position2)
