/*
 * Pairs a measured width and height with a deferred place call that returns the placement result.
 */
package com.jaldavo.sdk.internal

internal class LayoutPlacement(
    val width: Int,
    val height: Int,
    val place: () -> PlacementResult,
)
