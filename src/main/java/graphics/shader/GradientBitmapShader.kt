/*
 * Renders a four-color gradient into a bitmap of the bounds' size and wraps it in a BitmapShader
 * clamped on both axes. createPixels fills each pixel from e_2.a.blerp using normalized column and
 * row positions. createGradientBitmap writes those pixels into the bitmap and falls back to a 1x1
 * bitmap on any failure.
 */
package graphics.shader

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.RectF
import android.graphics.Shader
import androidx.annotation.ColorInt
import androidx.annotation.Size
import io.bidmachine.util.e_2

class GradientBitmapShader(
    bounds: RectF,
    @ColorInt
    @Size(4)
    colors: IntArray,
    bitmapConfig: Bitmap.Config = Bitmap.Config.ARGB_8888
) : BitmapShader(
    createGradientBitmap(bounds, colors, bitmapConfig),
    Shader.TileMode.CLAMP,
    Shader.TileMode.CLAMP
) {
    companion object {
        private fun createPixels(
            bounds: RectF,
            @Size(4)
            colors: IntArray,
            withAlpha: Boolean
        ): IntArray {
            val width = bounds.width().toInt()
            val height = bounds.height().toInt()
            val pixels = IntArray(width * height)

            var v = 0f
            for (y in 0 until height) {
                // Normalizes the row to 0..1, and with height 1 this stays 0, avoiding a division
                // by zero. For height 5, row 2 gives 0.5.
                val vt = if (height == 1) v else y.toFloat() / (height - 1).toFloat()
                var idx = 0
                var u = 0f
                while (idx < width) {
                    // Same normalization per column, so width 3 gives 0, 0.5 and 1.
                    val ut = if (width == 1) u else idx / (width - 1).toFloat()
                    pixels[idx + y * width] = e_2.a.blerp(colors[0], colors[1], colors[2], colors[3], ut, vt, withAlpha)
                    idx += 1
                    u = ut
                }
                v = vt
            }
            return pixels
        }

        @SuppressLint("UseKtx")
        private fun createGradientBitmap(
            rectF: RectF,
            colors: IntArray,
            config: Bitmap.Config
        ): Bitmap {
            val bitmap = try {
                val width = rectF.width().toInt()
                val height = rectF.height().toInt()
                val bitmap = Bitmap.createBitmap(width, height, config)
                // Alpha is passed to the blend only if the bitmap's config keeps alpha.
                val pixels = createPixels(rectF, colors, bitmap.hasAlpha())
                bitmap.setPixels(pixels, 0, width, 0, 0, width, height)
                bitmap
            } catch (e: Throwable) {
                null
            }
            // Bounds such as 0.6 wide truncate to width 0, which makes createBitmap throw, so an
            // unfilled 1x1 bitmap is returned instead.
            return bitmap ?: Bitmap.createBitmap(1, 1, config)
        }
    }
}
