/*
 * Declares a factory that turns an Android Canvas into a ScreenTransparency.
 */
package com.jaldavo.sdk.internal

import android.graphics.Canvas

interface CanvasPainter {
    fun createPainter(canvas: Canvas): ScreenTransparency
}
