package com.jaldavo.sdk.internal

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.ResourceFont
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontLoadingStrategy

/**
 * Creates a [Font] backed by the Android font resource [resId].
 */
internal fun createFont(
    resId: Int,
    weight: FontWeight = FontWeight.Normal,
    style: FontStyle = FontStyle.Normal,
    loadingStrategy: FontLoadingStrategy = FontLoadingStrategy.Default
): Font = ResourceFont(
    resId = resId,
    weight = weight,
    style = style,
    variationSettings = SettingsRegistry(),
    loadingStrategy = loadingStrategy
)
