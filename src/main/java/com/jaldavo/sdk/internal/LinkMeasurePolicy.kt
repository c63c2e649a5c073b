/*
 * Measure policy that sizes itself to the incoming constraints and places the children that
 * measureLinks returns for the supplied predicate.
 */
package com.jaldavo.sdk.internal

import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.unit.Constraints

private class LinkMeasurePolicy(private val shouldMeasureLinks: () -> Boolean) : LayoutMeasurer2 {
    override fun MeasureScope.measure(
        measurables: List<LayoutMeasurer>,
        constraints: Long
    ): MeasureResult =
        layout(
            Constraints.width(constraints),
            Constraints.height(constraints)
        ) {
            measureLinkedChildren(measurables)
        }

    // Places each measured link at its offset, or at the origin when it has none.
    private fun Placeable.PlacementScope.measureLinkedChildren(measurables: List<LayoutMeasurer>) {
        // A null result places nothing, which leaves an empty layout at full constraint size.
        val links = measurables.measureLinks(shouldMeasureLinks) ?: return
        for (i in 0 until links.size) {
            val (placeable, offsetProvider) = links[i]
            place(placeable, if (offsetProvider != null) offsetProvider() else HorizontalAlignment3.Zero)
        }
    }
}
