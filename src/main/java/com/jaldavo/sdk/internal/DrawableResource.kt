/*
 * Sealed base type exposing an optional Drawable together with its ImageRequest configuration.
 */
package com.jaldavo.sdk.internal

import android.graphics.drawable.Drawable

sealed class DrawableResource {
    abstract val drawable: Drawable?
    abstract val config: ImageRequest
}
