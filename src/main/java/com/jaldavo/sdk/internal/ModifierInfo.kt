/*
 * Bundles a Compose Modifier with its ElementCoordinates and an optional extra value, and toString
 * prints all three in that order.
 */
package com.jaldavo.sdk.internal

import androidx.compose.ui.Modifier

internal class ModifierInfo(
    val modifier: Modifier,
    val coordinates: ElementCoordinates,
    val extra: Any?
) {
    override fun toString(): String {
        return "ModifierInfo($modifier, $coordinates, $extra)"
    }
}
