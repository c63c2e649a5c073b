/*
 * Bridges Picasso's callback-based Target to a coroutine: a loaded bitmap resumes the continuation
 * with success, and a failed load resumes it with the exception.
 */
package com.jaldavo.sdk.internal

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import kotlin.coroutines.Continuation

internal class BitmapTarget(private val continuation: Continuation<Bitmap>) : Target {
    override fun onBitmapLoaded(
        bitmap: Bitmap,
        from: Picasso.LoadedFrom,
    ) {
        continuation.resumeWith(Result.success(bitmap))
    }

    override fun onBitmapFailed(
        e: Exception,
        errorDrawable: Drawable?,
    ) {
        continuation.resumeWith(Result.failure(e))
    }

    /**
     * No placeholder handling; the continuation waits for either the load or the failure.
     */
    override fun onPrepareLoad(placeHolderDrawable: Drawable?) {}
}
