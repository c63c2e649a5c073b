package com.jaldavo.sdk.internal

import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight

/**
 * Only bodyLarge is set. Its 24sp line height is 1.5 times its 16sp font size.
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
