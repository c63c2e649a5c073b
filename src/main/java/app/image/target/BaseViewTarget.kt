package app.image.target

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.transition.TransitionTarget

/** Forwards life cycle calls to the [view]'s attached [Drawable]. */
abstract class BaseViewTarget<T : View> : ViewTarget<T>, TransitionTarget, DefaultLifecycleObserver {

    abstract override val view: T

    abstract override var drawable: Drawable?

    /** If true, the [view]'s attached [Drawable] is started. */
    private var isStarted = false

    /** Start or stop any [Animatable] drawables attached to the [view]. */
    protected fun updateAnimation() {
        // With no drawable there is nothing to start or stop, and drawables that are not
        // Animatable are left as they are.
        val drawable = drawable ?: return
        if (drawable is Animatable) {
            if (isStarted) {
                drawable.start()
            } else {
                drawable.stop()
            }
        }
    }

    /** Stop the old drawable (if there is one) and start the new drawable. */
    protected fun replaceDrawable(drawable: Drawable?) {
        // The outgoing drawable is stopped before the swap so it does not keep animating after it
        // leaves the view.
        val oldDrawable = this.drawable
        (oldDrawable as? Animatable)?.stop()
        this.drawable = drawable
        // The new drawable starts only while the lifecycle is started; otherwise it is stopped.
        updateAnimation()
    }

    override fun onStart(placeholder: Drawable?) = replaceDrawable(placeholder)

    override fun onError(error: Drawable?) = replaceDrawable(error)

    override fun onSuccess(result: Drawable) = replaceDrawable(result)

    /**
     * Lifecycle start and stop only flip the flag and resync whatever drawable is currently
     * attached.
     */
    override fun onStart(owner: LifecycleOwner) {
        isStarted = true
        updateAnimation()
    }

    override fun onStop(owner: LifecycleOwner) {
        isStarted = false
        updateAnimation()
    }
}
