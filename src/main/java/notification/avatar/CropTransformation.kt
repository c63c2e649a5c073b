package notification.avatar

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import com.squareup.picasso.Transformation

/**
 * Picasso transformation that rounds the image's corners by [roundRadius] pixels and, when
 * [addStrokeBorder] is set, draws a thin light border along the rounded edge.
 */
class CropTransformation @JvmOverloads constructor(
    private val roundRadius: Int,
    private val addStrokeBorder: Boolean = true
) : Transformation {

    override fun transform(source: Bitmap): Bitmap {
        val result = Bitmap.createBitmap(source.width, source.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        val rect = RectF(0f, 0f, source.width.toFloat(), source.height.toFloat())
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            shader = BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        }
        canvas.drawRoundRect(rect, roundRadius.toFloat(), roundRadius.toFloat(), paint)
        if (addStrokeBorder) {
            val strokeWidth = maxOf(1f, roundRadius / 8f)
            val stroke = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                style = Paint.Style.STROKE
                color = Color.WHITE
                this.strokeWidth = strokeWidth
            }
            rect.inset(strokeWidth / 2f, strokeWidth / 2f)
            canvas.drawRoundRect(rect, roundRadius.toFloat(), roundRadius.toFloat(), stroke)
        }
        if (result != source) {
            source.recycle()
        }
        return result
    }

    override fun key(): String = "crop(radius=$roundRadius, stroke=$addStrokeBorder)"
}
