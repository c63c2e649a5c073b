/*
 * Adds a background color only while composing in inspection mode, as in tool previews.
 */
package com.jaldavo.sdk.internal

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalInspectionMode

@Composable
fun Modifier.previewBackground(color: Color): Modifier = if (LocalInspectionMode.current) {
    // Display color to explicitly see bounds in previews
    this.background(color)
} else {
    // Outside inspection mode the receiver is returned unchanged.
    this
}
