/*
 * Target for transitions that exposes its view and its current drawable, which a crossfade uses as
 * its starting image.
 */
package app.transition

import android.graphics.drawable.Drawable
import android.view.View
import app.image.target.DrawableTarget

interface TransitionTarget : DrawableTarget {
    val view: View
    val drawable: Drawable?
    override fun onStart(placeholder: Drawable?)
    override fun onError(error: Drawable?)
    override fun onSuccess(result: Drawable)
}
