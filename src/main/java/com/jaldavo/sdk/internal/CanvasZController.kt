/*
 * Switches a Canvas between enableZ and disableZ according to a boolean flag.
 */
package com.jaldavo.sdk.internal

import android.graphics.Canvas

internal object CanvasZController {

    fun setZEnabled(canvas: Canvas, enable: Boolean) {
        if (enable) {
            canvas.enableZ()
            return
        }
        canvas.disableZ()
    }
}
