package com.jaldavo.sdk.internal

import android.content.Context

/**
 * Factory that builds an image loader with the unit extra set.
 */
internal val popupFactory: ImageLoaderFactory = ImageLoaderFactory {
    buildPopup(it)
}

private val unitKey = Extras.Key(Unit)

/**
 * Each call builds a new loader for the given context with the unit extra set.
 */
private fun buildPopup(context: Context): ImageLoader3 {
    return ImageLoader3.Builder(context)
        .extras().set(unitKey, Unit)
        .build()
}
