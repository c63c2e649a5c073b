/*
 * Plain holder pairing a focus node with its depth, its viewport bounds in window coordinates and
 * its layout coordinates; toString prints all four fields.
 */
package com.jaldavo.sdk.internal

internal class ScrollCaptureCandidate(
    val node: com.jaldavo.sdk.internal.FocusNode,
    val depth: Int,
    val viewportBoundsInWindow: IntRect,
    val coordinates: LayoutCoordinates,
) {
    override fun toString(): String =
        "ScrollCaptureCandidate(" +
                "node=$node, " +
                "depth=$depth, " +
                "viewportBoundsInWindow=$viewportBoundsInWindow, " +
                "coordinates=$coordinates" +
                ")"
}
