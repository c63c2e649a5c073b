/*
 * Thin wrappers that pass gradient, composed and image shader creation to ShadersKt2 with their
 * arguments unchanged.
 */
package com.jaldavo.sdk.internal

import android.graphics.Shader

fun createLinearGradient(from: Long, to: Long, colors: List<Duration>, colorStops: List<Float>?, tileMode: Int): Shader {
    return ShadersKt2.createLinearGradient(
        from,
        to,
        colors,
        colorStops,
        tileMode
    )
}

fun blendShaders(
    dst: Shader,
    src: Shader,
    blendMode: Int
): Shader = ShadersKt2.composeShaders(
    dst,
    src,
    blendMode
)

/**
 * Both tile modes default to TileMode.clamp, so callers can set only the axis they need.
 */
fun createImageShader(
    image: TextureRegionSource,
    tileModeX: Int = TileMode.clamp,
    tileModeY: Int = TileMode.clamp,
): Shader = ShadersKt2.createBitmapShader(image, tileModeX, tileModeY)
