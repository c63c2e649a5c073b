package app.graphics2

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

/**
 * Converts [Drawable] to [Bitmap] keeping bounds.
 *
 * @param width to be returned. For a [BitmapDrawable] whose bitmap has other dimensions,
 * will return [Bitmap] scaled to specified values, otherwise will return the original bitmap.
 * @param height see [width].
 * @param config preferable [Bitmap.Config]. If not null will try to return [Bitmap] with
 * specified [Bitmap.getConfig], otherwise the original bitmap's config, or
 * [Bitmap.Config.ARGB_8888] for a drawn bitmap, will be used.
 * @throws IllegalArgumentException if [Drawable] is [BitmapDrawable] and contains null bitmap.
 */
fun Drawable.toBitmap(
        width: Int = intrinsicWidth,
        height: Int = intrinsicHeight,
        config: Bitmap.Config? = null
): Bitmap {
    if (this is BitmapDrawable) {
        require(bitmap != null) { "bitmap is null" }
        // With no requested config, or a matching one, the drawable's own bitmap is reused;
        // otherwise it falls through and is drawn into a new bitmap.
        if (config == null || bitmap.config == config) {
            if (width == bitmap.width && height == bitmap.height) {
                // Returns the drawable's own bitmap instance, not a copy.
                return bitmap
            }

            return Bitmap.createScaledBitmap(bitmap, width, height, true)
        }
    }


    // Bounds are saved first because drawing at the target size overwrites them.
    val bounds = this.bounds
    val left = bounds.left
    val top = bounds.top
    val right = bounds.right
    val bottom = bounds.bottom

    // Intrinsic size is -1 for drawables without one, and createBitmap rejects non-positive sizes,
    // so pass width and height for those.
    val bitmap = Bitmap.createBitmap(width, height, config ?: Bitmap.Config.ARGB_8888)
    setBounds(0, 0, width, height)
    draw(Canvas(bitmap))

    // restore bounds
    setBounds(left, top, right, bottom)

    return bitmap
}

/**
 * Same as [toBitmap] but returns null if this is a [BitmapDrawable] without a bitmap.
 */
fun Drawable.toBitmapOrNull(
    width: Int = intrinsicWidth,
    height: Int = intrinsicHeight,
    config: Bitmap.Config? = null
): Bitmap? {
    // Checked before toBitmap so a missing bitmap gives null instead of failing require.
    if (this is BitmapDrawable && bitmap == null) {
        return null
    }
    return toBitmap(width, height, config)
}

/**
 * Updates [Drawable] bounds with specified values
 */
fun Drawable.updateBounds(
        left: Int = bounds.left,
        top: Int = bounds.top,
        right: Int = bounds.right,
        bottom: Int = bounds.bottom
) {
    setBounds(left, top, right, bottom)
}
