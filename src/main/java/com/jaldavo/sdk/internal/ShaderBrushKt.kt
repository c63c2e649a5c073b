/*
 * Turns a raw Shader or a Brush into a ShaderBrush.
 */
package com.jaldavo.sdk.internal

import android.graphics.Shader
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.geometry.Size

internal fun fromShader(shader: Shader): ShaderBrush {
    return object : ShaderBrush() {
        override fun createShader(size: Size): Shader {
            return shader
        }
    }
}

/**
 * A SolidColorShape becomes a vertical gradient of two equal colors, which paints one flat color.
 */
internal fun Brush.toShaderBrush(): ShaderBrush = when (this) {
    is ShaderBrush -> this
    is SolidColorShape -> {
        val colors = listOf(value, value)
        Brush.verticalGradient(colors) as ShaderBrush
    }
}
