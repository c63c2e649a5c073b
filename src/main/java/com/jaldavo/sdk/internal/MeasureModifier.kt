/*
 * A Compose modifier node that passes each measure call, with its receiver, measurable and
 * constraints, to measureBlock. Because measureBlock is a var, it can be swapped without creating
 * a new node.
 */
package com.jaldavo.sdk.internal

import androidx.compose.ui.layout.k
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.unit.Constraints

internal class MeasureModifier(var measureBlock: TriFunction<k, Measurable, Constraints, MeasureResult>) :
    androidx.compose.ui.Modifier.Node(), MeasurePolicy {

    override fun k.measure(
        measurable: Measurable,
        constraints: Constraints
    ): MeasureResult = measureBlock.invoke(this, measurable, constraints)

    override fun toString() = "LayoutModifierImpl(measureBlock=$measureBlock)"
}
