/*
 * Receives the result of a Picasso load and installs it as the pattern of a ScrollableBitmapView,
 * then calls showBackground with that view. On failure a fixed drawable resource is used as the
 * pattern instead, so showBackground runs after both outcomes.
 */
package com.jaldavo.sdk.internal

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import com.rentania.mpuzzle.android.widget.ScrollableBitmapView
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

class PatternBitmapTarget(private val background: ScrollableBitmapView, private val showBackground: (View) -> Unit) : Target {
    override fun onPrepareLoad(placeHolderDrawable: Drawable?) {}

    override fun onBitmapFailed(e: Exception, errorDrawable: Drawable?) {
        with(background) {
            setPattern(DrawableRes.shop_bg_pattern_alias)
            showBackground.invoke(background)
        }
    }

    override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom) {
        with(background) {
            val density = context.resources.displayMetrics.density
            setPattern(scaleBitmap(bitmap, density))
            showBackground.invoke(background)
        }
    }

    /**
     * Halves each side, then multiplies by the screen density. For example, a 200x100 bitmap at
     * density 3 becomes 300x150. Sizes are truncated by toInt, and filtering is on.
     */
    private fun scaleBitmap(bitmap: Bitmap, targetDensity: Float): Bitmap {
        return Bitmap.createScaledBitmap(
                bitmap,
                (bitmap.width / 2f * targetDensity).toInt(),
                (bitmap.height / 2f * targetDensity).toInt(),
                true
        )
    }

    companion object {}
}
