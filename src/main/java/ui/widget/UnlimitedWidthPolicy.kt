package ui.widget

import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.unit.Constraints

internal object UnlimitedWidthPolicy : MeasurePolicy {
    /**
     * Only the first child is measured and placed; empty content makes first() throw. The reported
     * width stays maxWidth, so a wider child extends past this layout's bounds.
     */
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // Measure the first child with an unbounded maximum width
        val placeable = measurables.first().measure(
            constraints.copy(
                maxWidth = Int.MAX_VALUE
            )
        )
        // Create the parent layout with the given constraint width
        return layout(width = constraints.maxWidth, height = placeable.height) {
            // Place the single child at 0, 0
            placeable.place(0, 0)
        }
    }
}
