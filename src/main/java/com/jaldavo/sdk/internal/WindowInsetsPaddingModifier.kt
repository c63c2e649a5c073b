/*
 * Compose layout modifier that pads its child by window insets and passes adjusted insets on to
 * descendants. When modifier locals update, it reads the parent's insets under the shared key,
 * then derives outerInsets for its own padding and innerInsets to expose as its value. measure
 * shrinks the child's constraints by the outer insets, sizes itself to child plus padding within
 * the constraints, and places the child at the left and top inset. Equality depends only on the
 * constructor insets.
 */
package com.jaldavo.sdk.internal

import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.LayoutModifier
import androidx.compose.ui.modifier.ModifierLocalConsumer

class WindowInsetsPaddingModifier(private val insets: WindowInsets2) :
    ModifierLocalConsumer, LayoutModifier, KeyValueElement<WindowInsets2> {

    /**
     * Both insets start as the constructor insets until onModifierLocalsUpdated replaces them.
     */
    private val outerInsetsState = createMutableState(insets)
    private var outerInsets: WindowInsets2
        get() = outerInsetsState.value
        set(value) {
            outerInsetsState.value = value
        }

    private val innerInsetsState = createMutableState(insets)
    private var innerInsets: WindowInsets2
        get() = innerInsetsState.value
        set(value) {
            innerInsetsState.value = value
        }

    /**
     * Descendants reading this key get innerInsets, not the constructor insets.
     */
    override val value: WindowInsets2 get() = innerInsets

    override val key: DefaultFactoryLazy<WindowInsets2> get() = getZeroInsets()

    override fun onModifierLocalsUpdated(scope: CurrentValueReader) {
        with(scope) {
            val parentInsets = scope.run { scope.read(getZeroInsets()) }
            outerInsets = consumeInsets(insets, parentInsets)
            innerInsets = excludeInsets(parentInsets, insets)
        }
    }

    override fun MeasureScope.measure(
        measurable: LayoutMeasurer,
        constraints: Long
    ): MeasureResult {
        // Left and right are resolved against layoutDirection, while top and bottom take no
        // direction.
        val left = outerInsets.getLeft(this, layoutDirection)
        val top = outerInsets.getTop(this)
        val right = outerInsets.getRight(this, layoutDirection)
        val bottom = outerInsets.getBottom(this)
        val horizontal = left + right
        val vertical = top + bottom

        // With left 10, right 20 and top and bottom 5 each, horizontal is 30 and vertical is 10,
        // so a 100x50 child yields 130x60 before clamping.
        val placeable = measurable.measure(constraints.offset(-horizontal, -vertical))
        val width = constraints.constrainWidth(placeable.width + horizontal)
        val height = constraints.constrainHeight(placeable.height + vertical)

        return layout(
            width,
            height
        ) {
            placeChild(placeable, left, top, this)
        }
    }

    private fun placeChild(
        placeable: Placeable,
        x: Int,
        y: Int,
        placementScope: Placeable.PlacementScope
    ) {
        with(placementScope) {
            placeable.place(x, y)
        }
    }

    /**
     * Two modifiers built with equal insets are equal even if their derived inset state differs.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WindowInsetsPaddingModifier) return false
        return other.insets == insets
    }

    override fun hashCode(): Int = insets.hashCode()
}
