/*
 * Supplies alpha, color and offset animation specs to a parent layout through the parent-data
 * mechanism; each spec starts null and is exposed read-only.
 */
package com.jaldavo.sdk.internal

import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ParentDataModifier

/**
 * Node that hands itself to the layout as parent data, exposing its animation specs.
 */
class AnimatedModifierNode : Modifier.Node(), ParentDataModifier {

    private var alphaSpec: AnimationSpec2<Float>? = null
    val alphaAnimation: AnimationSpec2<Float>?
        get() = alphaSpec

    private var colorSpec: AnimationSpec2<ColorValue>? = null
    val colorAnimation: AnimationSpec2<ColorValue>?
        get() = colorSpec

    private var offsetSpec: AnimationSpec2<Float>? = null
    val offsetAnimation: AnimationSpec2<Float>?
        get() = offsetSpec

    /**
     * Ignores parentData passed in from modifiers applied earlier and returns this node, so their
     * parent data is replaced rather than combined.
     */
    override fun DensityConverter2.modifyParentData(parentData: Any?): Any {
        return this@AnimatedModifierNode
    }
}
