/*
 * Scroll hooks for a lazy list that react to scroll deltas, index jumps and layout passes.
 * flingSpec defaults to null.
 */
package com.jaldavo.sdk.internal

internal interface ScrollBehavior {
    public fun ListScope.onScroll(delta: Float, layoutInfo: LazyLayoutInfo)

    public fun IndexScrollScope.onScrollTo(firstVisibleItemIndex: Int)

    public fun ListScope.onLayout(layoutInfo: LazyLayoutInfo)

    public val flingSpec: ScrollFlingSpec?
        get() = null;
}
