/*
 * A Compose modifier element that is handed a FocusOrder to apply.
 */
package com.jaldavo.sdk.internal

import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusOrder

@ApiMarker
interface FocusOrderModifier : Modifier.Element {
    fun applyFocusOrder(focusOrder: FocusOrder)
}
