/*
 * Supplies row measure policies and a helper that packs main-axis and cross-axis bounds into a
 * Long. The remember helper hands back one shared default policy for Start arrangement with
 * CenterVertically alignment, and otherwise builds a policy remembered for each arrangement and
 * alignment pair.
 */
package com.jaldavo.sdk.internal

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.foundation.layout.Arrangement

private val DefaultRowMeasurePolicy: LayoutMeasurer2 = RowMeasurePolicy(
    horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.CenterVertically
)

// Both forms take the bounds as (main min, main max, cross min, cross max).
fun packConstraints(isPrioritizing: Boolean, mainAxisMin: Int, crossAxisMin: Int, mainAxisMax: Int, crossAxisMax: Int): Long {
    // The parameters arrive as (main min, cross min, main max, cross max) and are reordered here
    // for both creators.
    return if (!isPrioritizing) {
        ConstraintsHelper.create(mainAxisMin, mainAxisMax, crossAxisMin, crossAxisMax)
    } else {
        Constraints.createPrioritized(mainAxisMin, mainAxisMax, crossAxisMin, crossAxisMax)
    }
}

@Composable
fun rememberRowMeasurePolicy(
    horizontalArrangement: Arrangement.Horizontal,
    verticalAlignment: Alignment.Vertical
): LayoutMeasurer2 =
    if (horizontalArrangement == Arrangement.Start &&
        verticalAlignment == Alignment.CenterVertically
    ) {
        // Reusing the top-level instance skips allocating and remembering a policy for the default
        // pair.
        DefaultRowMeasurePolicy
    } else {
        // The remembered policy is rebuilt only when the arrangement or the alignment changes.
        remember(horizontalArrangement, verticalAlignment) {
            RowMeasurePolicy(horizontalArrangement, verticalAlignment)
        }
    }
