/*
 * Pairs a mutable measure result with its layout node and counts as a valid owner scope only while
 * that node's coordinates are attached.
 */
package com.jaldavo.sdk.internal

private class PlaceableResult(
    var result: LayoutMeasureResult,
    val placeable: LayoutNode2,
) : LayoutOwnerScope {
    override val isValidOwnerScope: Boolean
        get() = placeable.coordinates().isAttached()
}
