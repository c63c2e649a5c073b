/*
 * Adapts an ImageView as a lifecycle-aware load target that keeps no drawable of its own: reads
 * and writes go straight to the view.
 */
package app.target

import android.graphics.drawable.Drawable
import android.widget.ImageView

open class ImageViewTarget(
    private val imageView: ImageView,
) : BaseViewTarget<ImageView>() {
    override val view get() = imageView
    override var drawable: Drawable?
        get() = view.drawable
        set(value) = view.setImageDrawable(value)

    /**
     * Equality and hashCode follow the wrapped ImageView, so two targets over the same view are
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is ImageViewTarget && imageView == other.imageView
    }

    override fun hashCode(): Int = imageView.hashCode()

    override fun toString(): String = "ImageViewTarget(view=$imageView)"

}
