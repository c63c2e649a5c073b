/*
 * Applies alpha through a clipped graphics layer, returning the modifier unchanged when alpha is
 * exactly 1.
 */
package com.jaldavo.sdk.internal

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer

public fun Modifier.withAlpha(
    alpha: Float,
): Modifier =
    if (alpha == 1f) this
    else graphicsLayer(
        alpha = alpha,
        clip = true,
    )
