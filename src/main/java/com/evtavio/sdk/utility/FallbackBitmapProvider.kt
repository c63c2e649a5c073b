/*
 * Supplies a bitmap of a bundled fallback banner image. It picks leaderboard or rectangle artwork
 * from the banner size and rasterizes the drawable when it is not already a bitmap.
 */
package com.evtavio.sdk.utility

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.evtavio.sdk.R
import com.evtavio.sdk.data.enums.InternalBannerSize

object FallbackBitmapProvider {
  /**
   * A BitmapDrawable that holds a bitmap is returned as-is. Any other drawable is drawn onto a new
   * ARGB_8888 bitmap sized to its intrinsic dimensions.
   */
  private fun drawableToBitmap(drawable: Drawable?): Bitmap? {
    if (drawable == null) return null

    if (drawable is BitmapDrawable) {
        if (drawable.bitmap != null) {
            return drawable.bitmap
        }
    }

    // Drawables with no intrinsic size, such as a ColorDrawable reporting -1, are drawn into a 1x1
    // bitmap and stretched over it by setBounds.
    val bitmap: Bitmap = if (drawable.intrinsicWidth <= 0 || drawable.intrinsicHeight <= 0) {
        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888) // Single color bitmap
    } else {
        Bitmap.createBitmap(
            drawable.intrinsicWidth,
            drawable.intrinsicHeight,
            Bitmap.Config.ARGB_8888
        )
    }

    val canvas = Canvas(bitmap)
    drawable.setBounds(0, 0, canvas.width, canvas.height)
    drawable.draw(canvas)
    return bitmap
  }

  /**
   * Only MOBILE_LEADERBOARD selects the leaderboard artwork; every other size, including null,
   * gets the rectangle. Any exception while loading or drawing yields null.
   */
  fun getFallbackBitmap(context: Context, bannerSize: InternalBannerSize?): Bitmap? {
    val drawableId = if (bannerSize == InternalBannerSize.MOBILE_LEADERBOARD) {
      R.drawable.fallback_banner_leaderboard
    } else {
      R.drawable.fallback_banner_rectangle
    }

    return try {
      val drawable = ContextCompat.getDrawable(context, drawableId)
      drawableToBitmap(drawable)
    } catch (_: Exception) {
      null
    }
  }
}
