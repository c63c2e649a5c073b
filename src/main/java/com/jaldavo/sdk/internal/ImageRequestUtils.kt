package com.jaldavo.sdk.internal

import android.graphics.drawable.Drawable
import android.widget.ImageView

/**
 * Helpers that settle sizing, defaults and drawable fallbacks for an ImageRequest.
 */
object ImageRequestUtils {

    private val defaultOptions = RequestDefaults()

    @JvmStatic
    fun shouldAllowInexactSize(request: ImageRequest): Boolean {
        return when (request.precision) {
            SizePrecision.EXACT -> false
            SizePrecision.INEXACT -> true
            SizePrecision.AUTOMATIC -> {
                // Inexact when no size was set and the size comes from the screen, or when the
                // target and the size provider share the same image view.
                if (request.definedOptions.sizeProvider == null && request.sizeProvider is ScreenSizeProvider) {
                    true
                } else {
                    // Identity (===) is required: the same view instance must size and display the
                    // image.
                    request.target is ViewBoundTarget &&
                        request.sizeProvider is SizedView &&
                        (request.target as ViewBoundTarget).view is ImageView &&
                        (request.target as ViewBoundTarget).view === (request.sizeProvider as SizedView).view
                }
            }
        }
    }

    @JvmStatic
    fun getDefaultOptions(): RequestDefaults {
        return defaultOptions
    }

    @JvmStatic
    fun resolveDrawable(
        request: ImageRequest,
        customValue: Drawable?,
        customResId: Int?,
        defaultDrawable: Drawable?
    ): Drawable? {
        // Precedence is drawable, then resource id, then default; any non-null resId, even 0,
        // skips the default.
        if (customValue != null) {
            return customValue
        }
        if (customResId != null) {
            // A resource id of 0 means no drawable.
            return if (customResId == 0) null else DrawableUtils2.getDrawableOrThrow(request.context, customResId)
        }
        return defaultDrawable
    }
}
