/*
 * Material 3 Typography that overrides only bodyLarge, so every other text role keeps the library
 * defaults.
 */
package com.jaldavo.sdk.internal

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

/**
 * A 16sp font with a 24sp line height gives a 1.5x line ratio. Letter spacing is in em, so it
 * scales with size: 0.5em at 16sp is 8sp.
 */
internal val defaultTypography = Typography(
    bodyLarge = TextStyle(
        fontFamily = FontFamily.Default,
        letterSpacing = 0.5.em,
        fontSize = 16.sp,
        fontWeight = FontWeight.Normal,
        lineHeight = 24.sp,
    )
)
