// Stand-in for the Moloco SDK (com.moloco.sdk:moloco-sdk; not served): a clickable icon (draws nothing).
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter

@Composable
fun NoousiIcon(
    painter: Painter,
    contentDescription: String?,
    tint: Color,
    onClick: () -> Unit,
) {
}
