/*
 * Stamps the share logo onto the top-left of an image, sized in proportion to the image's height
 * measured against 1440 pixels.
 */
package share

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import com.rentania.mpuzzle.android.DrawableResourceIds

object ShareLogoDrawer {
    @JvmStatic
    fun getLogoBitmap(imageBitmap: Bitmap, resources: Resources): Bitmap {
        // For example, a 720-pixel-high image gives a scale of 0.5. The logo is then drawn at half
        // its decoded size, 20 pixels from the top.
        val heightScale = imageBitmap.height.toFloat() / 1440

        val logoWatermark = BitmapFactory.decodeResource(resources, DrawableResourceIds.share_logo)
        val top = (40 * heightScale).toInt()
        val src =
            Rect(0, 0, logoWatermark.width, logoWatermark.height)
        val logoWidth = (logoWatermark.width * heightScale).toInt()
        val logoHeight = (logoWatermark.height * heightScale).toInt()
        val dest =
            Rect(0, top, logoWidth, top + logoHeight)

        // The canvas draws straight into imageBitmap, so that bitmap must be mutable. The method
        // returns the same object with the logo added.
        val canvas = Canvas(imageBitmap)
        val p = Paint()
        p.apply {
            isAntiAlias = true
            isFilterBitmap = true
        }
        canvas.drawBitmap(logoWatermark, src, dest, p)

        // The decoded logo is needed only for this one draw, so its pixel memory is released right
        // away.
        logoWatermark.recycle()
        return imageBitmap
    }
}
