package ui.modifiers

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalInspectionMode

/**
 * Adds the [color] background only in inspection mode, e.g. when rendered as a preview.
 */
@Composable
fun Modifier.previewBackground(
    color: Color,
): Modifier = then(
    if (LocalInspectionMode.current) {
        Modifier.background(color)
    } else {
        // An empty Modifier leaves the chain unchanged outside inspection mode.
        Modifier
    }
)
