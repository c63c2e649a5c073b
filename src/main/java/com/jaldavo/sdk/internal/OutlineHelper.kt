package com.jaldavo.sdk.internal

import android.graphics.Outline

object OutlineHelper {
    fun applyPath(outline: Outline, path: Path2) {
        // Only AndroidPath is accepted; any other Path2 implementation throws
        // UnsupportedOperationException.
        if (path is AndroidPath) {
            outline.setPath(path.internalPath)
        } else {
            throw UnsupportedOperationException("Unable to obtain android.graphics.Path")
        }
    }
}
