/*
 * Material-style colour schemes whose colours are packed into Long values. The file offers
 * factories for dark and light palettes, a composition local that defaults to the light palette,
 * and a lookup of the content colour that pairs with a background. It can also copy one scheme
 * into another in place.
 */
package com.jaldavo.sdk.internal

private fun defaultColors() = createLightColors()

val LocalColors: ProvidableLocal<ColorScheme2> = providableLocalOf { defaultColors() }

/**
 * Branches are checked in order by plain equality, so when two roles share a value the first one
 * wins; in the light defaults, background and surface are both white, and white yields
 * onBackground. A colour that matches no role yields the unspecified colour.
 */
fun ColorScheme2.contentColorFor(backgroundColor: Long): Long = when (backgroundColor) {
    primary -> onPrimary
    primaryVariant -> onPrimary
    secondary -> onSecondary
    secondaryVariant -> onSecondary
    background -> onBackground
    surface -> onSurface
    error -> onError
    else -> PackedColor.unspecified()
}

/**
 * The composer is asserted non-null, and every startGroup is paired with endGroup on the single
 * return path. If the scheme has no match, the colour falls back to the current local content
 * colour.
 */
fun contentColorFor(backgroundColor: Long, composer: UiComposer?, changed: Int): Long {
    if (isTracing()) {
        beginTraceEvent(441849991, changed, -1, "androidx.compose.material.contentColorFor (Colors.kt:310)")
    }
    composer!!.startGroup(-583916561)
    var color = MaterialThemeValues.getColors(composer, 6).contentColorFor(backgroundColor)
    // 16 is the packed value of an unspecified color
    if (color == 16L) {
        color = composer.consume(contentColorLocal()).value
    }
    composer.endGroup()
    if (isTracing()) {
        endTraceEvent()
    }
    return color
}

/**
 * Dark palette. By default secondaryVariant takes whatever secondary is passed, so overriding
 * secondary changes both unless secondaryVariant is given too.
 */
fun createColors(
    primary: Long = argbColor(0xFFBB86FC),
    primaryVariant: Long = argbColor(0xFF3700B3),
    secondary: Long = argbColor(0xFF03DAC6),
    secondaryVariant: Long = secondary,
    background: Long = argbColor(0xFF121212),
    surface: Long = argbColor(0xFF121212),
    error: Long = argbColor(0xFFCF6679),
    onPrimary: Long = PackedColor.black(),
    onSecondary: Long = PackedColor.black(),
    onBackground: Long = PackedColor.white(),
    onSurface: Long = PackedColor.white(),
    onError: Long = PackedColor.black()
): ColorScheme2 = ColorScheme2(
    primary = primary,
    primaryVariant = primaryVariant,
    secondary = secondary,
    secondaryVariant = secondaryVariant,
    background = background,
    surface = surface,
    error = error,
    onPrimary = onPrimary,
    onSecondary = onSecondary,
    onBackground = onBackground,
    onSurface = onSurface,
    onError = onError,
    isLight = false
)

/**
 * Light palette, the one LocalColors uses when nothing is provided.
 */
fun createLightColors(
    primary: Long = argbColor(0xFF6200EE),
    primaryVariant: Long = argbColor(0xFF3700B3),
    secondary: Long = argbColor(0xFF03DAC6),
    secondaryVariant: Long = argbColor(0xFF018786),
    background: Long = PackedColor.white(),
    surface: Long = PackedColor.white(),
    error: Long = argbColor(0xFFB00020),
    onPrimary: Long = PackedColor.white(),
    onSecondary: Long = PackedColor.black(),
    onBackground: Long = PackedColor.black(),
    onSurface: Long = PackedColor.black(),
    onError: Long = PackedColor.white()
): ColorScheme2 = ColorScheme2(
    primary = primary,
    primaryVariant = primaryVariant,
    secondary = secondary,
    secondaryVariant = secondaryVariant,
    background = background,
    surface = surface,
    error = error,
    onPrimary = onPrimary,
    onSecondary = onSecondary,
    onBackground = onBackground,
    onSurface = onSurface,
    onError = onError,
    isLight = true
)

/**
 * Writes each field of this scheme in place instead of returning a new one, so everything that
 * holds this instance sees the new colours and the light flag.
 */
fun ColorScheme2.updateColorsFrom(other: ColorScheme2) {
    primary = other.primary
    primaryVariant = other.primaryVariant
    secondary = other.secondary
    secondaryVariant = other.secondaryVariant
    background = other.background
    surface = other.surface
    error = other.error
    onPrimary = other.onPrimary
    onSecondary = other.onSecondary
    onBackground = other.onBackground
    onSurface = other.onSurface
    onError = other.onError
    isLight = other.isLight
}
