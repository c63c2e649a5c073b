/*
 * Builds the default fling behavior and works out the scroll direction from layout direction,
 * orientation and the reverse flag.
 */
package com.jaldavo.sdk.internal

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

object ScrollableDefaults {
    @Composable
    fun flingBehavior(): FlingBehavior {
        val flingSpec = rememberSplineBasedDecay<Float>()
        // Keyed on flingSpec, the same DefaultFlingBehavior is reused across recompositions until
        // the decay spec changes.
        return remember(flingSpec) {
            DefaultFlingBehavior(flingSpec)
        }
    }

    fun b(
        layoutDirection: LayoutDirection,
        orientation: Orientation,
        reverseScrolling: Boolean
    ): Boolean {
        val isRtl = layoutDirection == LayoutDirection.Rtl
        var shouldReverse = reverseScrolling
        // A rule of thumb is - reverse if scrolling horizontally in RTL
        if (isRtl && orientation != Orientation.Vertical) {
            shouldReverse = !shouldReverse
        }
        // Example: Rtl, Horizontal, reverseScrolling false flips shouldReverse to true, so the
        // result is false; Ltr with the same input gives true.
        return !shouldReverse
    }
}
