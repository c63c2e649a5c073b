/*
 * Builds a PictureLoader with default builder settings for a context.
 */
package com.jaldavo.sdk.internal

import android.content.Context

internal fun createImageLoader(context: Context): PictureLoader {
    return PictureLoader.Builder(context).build()
}
