/*
 * Value holder for a size change: alignment, a size mapping function, animation spec and clip
 * flag.
 */
package com.jaldavo.sdk.internal

import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.Alignment

internal data class ChangeSize(
    val alignment: Alignment,
    val size: (IntSize) -> IntSize,
    val animationSpec: AnimationSpec2<IntSize>,
    val clip: Boolean
)
