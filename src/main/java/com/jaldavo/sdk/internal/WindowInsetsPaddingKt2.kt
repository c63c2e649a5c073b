/*
 * Adds a modifier that pads content by the display cutout insets. The padding modifier is
 * remembered and rebuilt only when the current insets holder changes, and inspector info carries
 * the name only when debug inspector info is enabled.
 */
package com.jaldavo.sdk.internal

import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

fun Modifier.displayCutoutPadding(): Modifier = composed(
    inspectorInfo = if (isDebugInspectorInfoEnabled) {
        {
            name = "displayCutoutPadding"
        }
    } else {
        NoInspectorInfo
    },
    factory = {
        val windowInsets = WindowInsetsHolder.current()
        remember(windowInsets) { InsetsPaddingModifier(windowInsets.displayCutout) }
    }
)
