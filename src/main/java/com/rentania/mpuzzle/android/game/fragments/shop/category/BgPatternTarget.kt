/*
 * Installs the result of a Picasso image load as the tiling pattern of a ScrollableBitmapView,
 * then hands the view to the showBg callback. A loaded bitmap is rescaled first. A failed load
 * falls back to a bundled pattern resource, so showBg runs in both cases.
 */
package com.rentania.mpuzzle.android.game.fragments.shop.category

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import com.rentania.mpuzzle.android.DrawableResourceIds
import com.rentania.mpuzzle.android.widget.ScrollableBitmapView
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

class BgPatternTarget(
    val bg: ScrollableBitmapView,
    val showBg: (View) -> Unit
) : Target {

    override fun onPrepareLoad(placeHolderDrawable: Drawable?) = Unit

    private fun scaleBitmap(bitmap: Bitmap, targetDensity: Float): Bitmap {
        // Each side is the density times the size, halved and truncated. For example, a 100x60
        // bitmap at density 3.0 becomes 150x90.
        val w = (targetDensity * bitmap.width / 2).toInt()
        val h = (targetDensity * bitmap.height / 2).toInt()
        return Bitmap.createScaledBitmap(bitmap, w, h, true)
    }

    override fun onBitmapFailed(e: Exception, errorDrawable: Drawable?) {
        bg.setPattern(DrawableResourceIds.shop_bg_pattern_alias)
        showBg(bg)
    }

    override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom) {
        bg.setPattern(scaleBitmap(bitmap, bg.context.resources.displayMetrics.density))
        showBg(bg)
    }

    companion object
}
