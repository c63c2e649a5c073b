/*
 * Picks between a runtime shader and a bitmap-based fallback built for the same bounds and colors.
 * It hands out the runtime one only when it exists, is enabled and the caller reports hardware
 * acceleration.
 */
package com.jaldavo.sdk.internal

import android.graphics.Bitmap
import android.graphics.RectF
import android.graphics.Shader
import android.os.Build

class AdaptiveShaderProvider(
    bounds: RectF,
    colors: IntArray,
    bitmapConfig: Bitmap.Config = Bitmap.Config.ARGB_8888,
    useRuntimeInitially: Boolean = Build.VERSION.SDK_INT >= 33
) : ShaderProvider {

    private val runtimeEnabled: Boolean = useRuntimeInitially

    private val fallbackShader: Shader = BitmapColorsShader(bounds, colors, bitmapConfig)

    /**
     * Built only on API 33 or later, whatever the flag says, so getShader can never return it on
     * older systems.
     */
    private val runtimeShader: Shader? =
        if (useRuntimeInitially && Build.VERSION.SDK_INT >= 33) RuntimeColorsShader(bounds, colors) else null

    override fun getShader(isHardwareAccelerated: Boolean): Shader {
        return if (runtimeEnabled && runtimeShader != null && isHardwareAccelerated) {
            runtimeShader
        } else {
            fallbackShader
        }
    }
}
