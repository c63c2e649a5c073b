/*
 * Sets an Outline's path from a DrawPath, accepting only AndroidDrawPath and throwing
 * UnsupportedOperationException for any other implementation.
 */
package com.jaldavo.sdk.internal

import android.graphics.Outline

object OutlineClipHelper {
    fun applyPath(
        outline: Outline,
        path: DrawPath
    ) {
        if (path is AndroidDrawPath) {
            outline.setPath(path.internalPath)
        } else {
            throw UnsupportedOperationException("Unable to obtain android.graphics.Path")
        }
    }
}
