/*
 * Wraps Compose content in the app's Material 3 theme and makes a screen-size class available to
 * everything inside it. MagicPuzzleTheme picks the dark or light color scheme, works out the
 * device type through rememberDeviceType, provides it through localDeviceType, and then applies
 * MaterialTheme with the shared Typography. Code that reads localDeviceType must run inside this
 * theme.
 */
package app.res.ids

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalConfiguration

private val darkColors: ColorScheme = darkColorScheme(
    primary = purple80,
    secondary = purpleGrey80,
    tertiary = pink80
)

private val lightColors: ColorScheme = lightColorScheme(
    primary = purple40,
    secondary = purpleGrey40,
    tertiary = pink40
)

/**
 * There is no fallback value, so reading this outside a provider throws IllegalStateException.
 */
val localDeviceType = compositionLocalOf<DeviceType2> { error("No DeviceType provided") }

@Composable
fun MagicPuzzleTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit
) {
    val colors = if (darkTheme) darkColors else lightColors
    val deviceType = rememberDeviceType()
    CompositionLocalProvider(
        localDeviceType provides deviceType,
    ) {
        MaterialTheme(
            colorScheme = colors,
            typography = Typography,
            content = content,
        )
    }
}

@Composable
fun rememberDeviceType(): DeviceType2 {
    val smallestWidthDp = LocalConfiguration.current.smallestScreenWidthDp
    // The result is recomputed only when the smallest width changes. For example, 640dp gives
    // Tablet600, 720dp gives Tablet720, and 599dp gives Phone.
    return remember(smallestWidthDp) {
        when {
            smallestWidthDp >= 720 -> DeviceType2.Tablet720
            smallestWidthDp >= 600 -> DeviceType2.Tablet600
            else -> DeviceType2.Phone
        }
    }
}
