/*
 * Adapts an ImageView as a target whose drawable is the view's own drawable.
 */
package app.image.target

import android.graphics.drawable.Drawable
import android.widget.ImageView

/** A target that wraps an [ImageView]. */
open class ImageViewTarget(
    override val view: ImageView
) : BaseViewTarget<ImageView>() {

    override var drawable: Drawable?
        get() = view.drawable
        set(value) {
            view.setImageDrawable(value)
        }

    /**
     * Targets that wrap the same view compare equal, which is consistent with hashCode using only
     * the view.
     */
    override fun equals(other: Any?): Boolean = this === other || other is ImageViewTarget && view == other.view

    override fun hashCode(): Int = view.hashCode()
}
