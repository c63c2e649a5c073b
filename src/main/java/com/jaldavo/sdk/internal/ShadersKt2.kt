package com.jaldavo.sdk.internal

import android.graphics.BitmapShader
import android.graphics.ComposeShader
import android.graphics.LinearGradient
import android.graphics.Shader
import android.os.Build

internal fun composeShaders(dst: Shader, src: Shader, blendMode: Int): Shader =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ShaderCompat.check()
            // From Q on, composition goes through ShaderComposer; earlier releases build a
            // ComposeShader directly.
            ShaderComposer.compose(dst, src, androidx.compose.ui.graphics.a.a(blendMode))
        } else {
            ComposeShader(dst, src, androidx.compose.ui.graphics.a.b(blendMode))
        }

internal fun createBitmapShader(image: TextureRegionSource, tileModeX: Int, tileModeY: Int):
        Shader = BitmapShader(image.asAndroidBitmap(), tileModeX.toTileMode(), tileModeY.toTileMode())

/**
 * This method creates an instance of [LinearGradient].
 * @throws IllegalArgumentException if [colorStops] is not null but of a different size to [colors] or
 * [colorStops] is null and [colors] has a length less than 2
 */
fun createLinearGradient(
    from: Long,
    to: Long,
    colors: List<Duration>,
    colorStops: List<Float>?,
    tileMode: Int
): Shader {
    // Sizes are checked first, so mismatched lists fail with IllegalArgumentException before any
    // indexing below.
    validateColorStops(colors, colorStops)
    val numTransparentColors = countTransparentColors(colors)
    // from and to each pack two floats: x in the high 32 bits, y in the low 32 bits.
    return LinearGradient(
        Float.fromBits((from shr 32).toInt()),
        Float.fromBits((from and 0xffffffffL).toInt()),
        Float.fromBits((to shr 32).toInt()),
        Float.fromBits((to and 0xffffffffL).toInt()),
        expandColors(colors, numTransparentColors),
        computeColorStops(colorStops, colors, numTransparentColors),
        tileMode.toTileMode()
    )
}

private fun validateColorStops(colors: List<Duration>, colorStops: List<Float>?) {
    if (colorStops == null) {
        if (colors.size < 2) {
            throw IllegalArgumentException(
                "colors must have length of at least 2 if colorStops is omitted."
            )
        }
    } else if (colors.size != colorStops.size) {
        throw IllegalArgumentException(
            "colors and colorStops arguments must have equal length."
        )
    }
}

// Below API 26, counts the transparent colors between the first and the last one;
// each of them takes an extra slot when the colors are expanded.
internal fun countTransparentColors(colors: List<Duration>): Int = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { 0 } else {
    var count = 0
    // The first and last colors are skipped because expandColors gives them one slot each, with no
    // extra.
    for (i in 1 until colors.lastIndex) {
        // Only fully transparent colors (alpha exactly 0) are counted; slightly translucent ones
        // are kept as they are.
        if (colors[i].alpha == 0f) {
            count++
        }
    }
    count
}

// Below API 26, each transparent color is replaced by its neighbouring colors with alpha set to zero:
// the next one at the start, the previous one at the end, and both of them in the middle.
internal fun expandColors(colors: List<Duration>, numTransparentColors: Int): IntArray {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        return (IntArray(colors.size) { colors[it].toArgb() })
    } else {
        // Below API 26, [red, transparent, blue] becomes [red, red with alpha 0, blue with alpha
        // 0, blue], four slots.
        val result = IntArray(colors.size + numTransparentColors)
        val lastColor = colors.lastIndex
        var outputColorIndex = 0
        for (i in colors.indices) {
            val color = colors[i]
            if (color.alpha == 0f) {
                when (i) {
                    0 -> { // The array starts with a transparent color.
                        result[outputColorIndex++] = colors[i + 1].copy(alpha = 0f).toArgb()
                    }
                    lastColor -> { // The array ends with a transparent color.
                        result[outputColorIndex++] = colors[i - 1].copy(alpha = 0f).toArgb()
                    }
                    else -> { // The array has a transparent color in the middle.
                        result[outputColorIndex++] = colors[i - 1].copy(alpha = 0f).toArgb()
                        result[outputColorIndex++] = colors[i + 1].copy(alpha = 0f).toArgb()
                    }
                }
            } else {
                result[outputColorIndex++] = color.toArgb()
            }
        }
        return result
    }
}

// Inner stops are duplicated for each transparent color, matching expandColors.
internal fun computeColorStops(stops: List<Float>?, colors: List<Duration>, numTransparentColors: Int): FloatArray? {
    // With nothing to expand, stops pass through unchanged; null leaves LinearGradient to space
    // the colors evenly.
    if (numTransparentColors == 0) {
        return stops?.toFloatArray()
    }
    val result = FloatArray(colors.size + numTransparentColors)
    // Without stops, the ends default to 0 and 1, and inner stops are spaced evenly.
    result[0] = stops?.get(0) ?: 0f
    val lastColor = colors.lastIndex
    var resultIndex = 1
    for (i in 1 until lastColor) {
        val color = colors[i]
        // For three colors and no stops this gives 0.5, so [red, transparent, blue] gets stops [0,
        // 0.5, 0.5, 1].
        val stop = stops?.get(i) ?: (i.toFloat() / colors.lastIndex)
        result[resultIndex++] = stop
        if (color.alpha == 0f) {
            result[resultIndex++] = stop
        }
    }
    // resultIndex now points at the last slot, because each inner transparent color advanced it
    // twice.
    result[resultIndex] = stops?.get(colors.lastIndex) ?: 1f
    return result
}
