/*
 * Wraps its child in a graphics layer. The measure step measures the single child at the incoming
 * constraints, reports the child's own size, and places it at the origin with layerBlock as the
 * layer setup. Its semantics step adds nothing and does not merge descendants.
 */
package com.jaldavo.sdk.internal

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints

class BlockGraphicsLayerModifier(var layerBlock: GraphicsLayerScope.() -> Unit) :
    Modifier.Node(),
    MeasuringNode,
    SemanticsContributor {
    /**
     * Automatic invalidation is off, so a replaced layerBlock reaches the layer only through this
     * call, which hands it to the wrapped coordinator. The safe call makes it do nothing when
     * there is no wrapped coordinator.
     */
    fun applyLayerBlock() {
        requireCoordinator(NodeKindMask(2)).wrappedCoordinator?.updateLayerBlock(layerBlock, true)
    }

    override fun mergesDescendants(): Boolean = false

    override fun applyTo(configuration: KeyValueStore) = Unit

    override val shouldAutoInvalidate: Boolean
        get() = false

    override fun MeasureScope.measure(measurable: Measurable, constraints: Constraints): MeasureResult {
        val placeable = measurable.measure(constraints)
        return layout(placeable.width, placeable.height) {
            placeable.placeWithLayer(0, 0, layerBlock = layerBlock)
        }
    }

    override fun toString(): String = "BlockGraphicsLayerModifier(block=$layerBlock)"
}
