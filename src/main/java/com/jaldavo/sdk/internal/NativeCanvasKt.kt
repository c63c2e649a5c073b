/*
 * Converts between ComposeCanvas and Android Canvas by wrapping a platform canvas in an
 * AndroidCanvas. The wrapped canvas is either the one given or a new one drawing into an image's
 * bitmap.
 */
package com.jaldavo.sdk.internal

import android.graphics.Canvas

fun ComposeCanvas.asAndroidCanvas(): Canvas {
    // Throws ClassCastException for any ComposeCanvas that is not an AndroidCanvas.
    return (this as AndroidCanvas).b()
}

internal val sharedCanvas = Canvas()

fun wrapImage(image: TextureRegionSource): ComposeCanvas {
    val androidCanvas = AndroidCanvas()
    androidCanvas.x(Canvas(image.asAndroidBitmap()))
    return androidCanvas
}

fun wrapCanvas(c: Canvas): ComposeCanvas {
    val androidCanvas = AndroidCanvas()
    androidCanvas.x(c)
    return androidCanvas
}
