/*
 * Feeds image-load results into a view's drawable and ties Animatable drawables to a lifecycle.
 * All three load callbacks go through updateImage, while lifecycle onStart and onStop flip the
 * started flag. Both paths end in updateAnimation, so an animated drawable runs only between
 * onStart and onStop.
 */
package app.target

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import coil3.Image
import coil3.asDrawable
import coil3.transition.TransitionTarget

abstract class BaseViewTarget<T: View>: ViewTarget<T>, TransitionTarget, DefaultLifecycleObserver {

    /**
     * Starts as false, so animations stay stopped until the lifecycle owner reports onStart.
     */
    private var started = false

    abstract override val view: T

    abstract override var drawable: Drawable?

    protected fun updateImage(image: Image?) {
        // A null image gives a null drawable, which clears the view. The outgoing drawable is
        // stopped before it is replaced, so it does not keep animating.
        val drawable = image?.asDrawable(view.resources)
        (this.drawable as? Animatable)?.stop()
        this.drawable = drawable
        updateAnimation()
    }

    // Runs the current drawable's animation only while the lifecycle is started.
    protected fun updateAnimation() {
        val drawable = drawable as? Animatable ?: return
        if (started) drawable.start() else drawable.stop()
    }

    override fun onError(error: Image?) = updateImage(error)
    override fun onStart(placeholder: Image?) = updateImage(placeholder)
    override fun onSuccess(result: Image) = updateImage(result)

    override fun onStart(owner: LifecycleOwner) {
        started = true
        updateAnimation()
    }

    override fun onStop(owner: LifecycleOwner) {
        started = false
        updateAnimation()
    }
}
