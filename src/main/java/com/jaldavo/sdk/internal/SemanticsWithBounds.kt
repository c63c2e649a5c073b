/*
 * Pairs a semantics node with an adjusted bounds value.
 */
package com.jaldavo.sdk.internal

internal class SemanticsWithBounds(
    val semanticsNode: SemanticsNode,
    val adjustedBounds: Bounds
)
