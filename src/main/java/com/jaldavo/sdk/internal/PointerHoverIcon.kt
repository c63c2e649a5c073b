/*
 * Sets a hover pointer icon on a modifier chain by appending a PointerHoverIconModifierElement;
 * overrideDescendants defaults to false.
 */
package com.jaldavo.sdk.internal

import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerHoverIconModifierElement
import androidx.compose.ui.input.pointer.PointerIcon

fun Modifier.pointerHoverIcon(
    icon: PointerIcon,
    overrideDescendants: Boolean = false
): Modifier =
    then(PointerHoverIconModifierElement(icon, overrideDescendants))
