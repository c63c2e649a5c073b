package com.jaldavo.sdk.internal

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect

object ShareLogoStamper {

    /**
     * Stamps the logo onto the provided image bitmap.
     * Draws the logo at 40px offset, scaled by [imageBitmap.getHeight() / 1440].
     * @param imageBitmap The image bitmap to modify
     * @param resources The Resources instance to load the logo from
     * @return The modified image bitmap with the logo stamped on it
     */
    @JvmStatic
    fun stampLogo(imageBitmap: Bitmap, resources: Resources): Bitmap {
        // The logo is sized for a 1440-pixel-high image; a 720-pixel-high image gives 0.5.
        val scaleFactor = imageBitmap.height.toFloat() / 1440

        val logoBitmap = BitmapFactory.decodeResource(resources, DrawableIds.share_logo)
        // The margin scales too, so 720 pixels of height gives a 20-pixel margin.
        val marginPx = (40 * scaleFactor).toInt()

        val sourceRect = Rect(0, 0, logoBitmap.width, logoBitmap.height)
        // The logo sits at the left edge and is offset only downward by the margin.
        val destRect = Rect(
            0,
            marginPx,
            (logoBitmap.width * scaleFactor).toInt(),
            marginPx + (logoBitmap.height * scaleFactor).toInt()
        )

        // Drawing writes into imageBitmap itself, which must be mutable; that same instance is
        // returned.
        val canvas = Canvas(imageBitmap)
        val paint = Paint().apply {
            isAntiAlias = true
            isFilterBitmap = true
        }

        canvas.drawBitmap(logoBitmap, sourceRect, destRect, paint)
        // The decoded logo is only needed for this draw, so it is freed right away.
        logoBitmap.recycle()

        return imageBitmap
    }
}
