/*
 * Wraps puzzle UI content in a Material 3 theme. It chooses a dark or light color scheme and
 * applies the shared typography. It also provides a DeviceType, based on the screen's smallest
 * width, to everything inside content.
 */
package com.jaldavo.sdk.internal

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalConfiguration

private val DarkColorScheme = darkColorScheme(
    primary = Palette.primaryColor,
    secondary = Palette.primaryTextColor,
    tertiary = Palette.backgroundColor,
)

private val LightColorScheme = lightColorScheme(
    primary = Palette.lightPrimaryColor,
    secondary = Palette.lightSecondaryColor,
    tertiary = Palette.lightTertiaryColor,
)

/**
 * There is no default, so reading LocalDeviceType outside MagicPuzzleTheme throws during
 * composition.
 */
internal val LocalDeviceType = compositionLocalOf<DeviceType> {
    error("No DeviceType provided")
}


@Composable
internal fun MagicPuzzleTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit,
) {
    val colorScheme = when {
        darkTheme -> DarkColorScheme
        else -> LightColorScheme
    }
    val deviceType = rememberDeviceType()
    CompositionLocalProvider(LocalDeviceType provides deviceType) {
        MaterialTheme(
            colorScheme = colorScheme,
            typography = TextStyles.default,
            content = content,
        )
    }
}

@Composable
internal fun rememberDeviceType(): DeviceType {
    val configuration = LocalConfiguration.current
    // Keyed on smallestScreenWidthDp, so the category is recomputed only when that width changes.
    // The larger threshold is tested first: 800 gives Tablet720, 650 gives Tablet600 and 400 gives
    // Phone.
    return remember(configuration.smallestScreenWidthDp) {
        when {
            configuration.smallestScreenWidthDp >= 720 -> DeviceType.Tablet720
            configuration.smallestScreenWidthDp >= 600 -> DeviceType.Tablet600
            else -> DeviceType.Phone
        }
    }
}
