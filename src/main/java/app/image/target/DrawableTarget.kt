package app.image.target

import android.graphics.drawable.Drawable

/** A listener for image request lifecycle events. */
interface DrawableTarget {

    /** Called as soon as the request starts executing. */
    fun onStart(placeholder: Drawable?) {}

    /** Called if an error occurred when executing the request. */
    fun onError(error: Drawable?) {}

    /** Called if the request completed successfully. */
    fun onSuccess(result: Drawable) {}
}
