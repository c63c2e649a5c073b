/*
 * Groups shape, color and dp tokens for surfaces. Outside code can see only onSurfaceVariant,
 * spacingSecondary, cornerRadius at 4.dp and elevation at 32.dp.
 */
package com.jaldavo.sdk.internal

import androidx.compose.ui.unit.dp

internal object SurfaceTokens {
    private val cornerNone = ShapeToken.CornerNone
    private val cornerExtraLargeTop = ShapeToken.CornerExtraLargeTop
    
    private val surfaceContainerLow = ColorToken.SurfaceContainerLow
    
    val onSurfaceVariant = ColorToken.OnSurfaceVariant
    private val colorSecondary = ColorToken.Secondary
    
    val spacingSecondary = UiConstants.spacing1dp
    val cornerRadius = 4.dp
    val elevation = 32.dp
    /**
     * Uses the same UiConstants value as spacingSecondary.
     */
    private val strokeWidth = UiConstants.spacing1dp
}
