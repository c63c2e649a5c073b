/*
 * Chooses between a runtime gradient shader and a bitmap gradient shader for the same bounds and
 * four colors. The bitmap version is always built, and the runtime one only on API 33 or later
 * when requested.
 */
package graphics.shader

import android.graphics.Bitmap
import android.graphics.RectF
import android.graphics.Shader
import android.os.Build
import android.os.Build.VERSION_CODES
import androidx.annotation.ColorInt
import androidx.annotation.Size

class ConditionalGradientShader(
    bounds: RectF,
    @ColorInt @Size(4) colors: IntArray,
    bitmapConfig: Bitmap.Config = Bitmap.Config.ARGB_8888,
    private val useRuntimeInitially: Boolean = Build.VERSION.SDK_INT >= VERSION_CODES.TIRAMISU
) : ShaderSource {
    private val bitmapShader = GradientBitmapShader(bounds, colors, bitmapConfig)
    private val runtimeShader = if (useRuntimeInitially && Build.VERSION.SDK_INT >= VERSION_CODES.TIRAMISU) {
        RuntimeGradientShader(bounds, colors)
    } else {
        null
    }

    override fun getShader(isHardwareAccelerated: Boolean): Shader {
        // Falls back to the bitmap shader when not hardware accelerated, when no runtime shader
        // exists, or when it is not a Shader.
        return ((runtimeShader?.takeIf { useRuntimeInitially && isHardwareAccelerated } as? Shader) ?: bitmapShader)
    }
}
