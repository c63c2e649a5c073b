package app.image.target

import android.graphics.drawable.Drawable
import android.view.View

/** A [DrawableTarget] that holds a [View]. */
interface ViewTarget<out T : View> : DrawableTarget {

    /** The wrapped view. */
    val view: T

    /**
     * Redeclared without bodies, so every view target must handle all three request events itself.
     */
    override fun onStart(placeholder: Drawable?)

    override fun onError(error: Drawable?)

    override fun onSuccess(result: Drawable)
}
