package com.jaldavo.sdk.internal

import android.graphics.Outline
import android.graphics.Path

object OutlineHelper {
    fun applyPath(outline: Outline, path: Path) {
        // Only AndroidPath is accepted; any other Path implementation throws
        // UnsupportedOperationException.
        if (path is AndroidPath) {
            outline.setPath(path.internalPath)
        } else {
            throw UnsupportedOperationException("Unable to obtain android.graphics.Path")
        }
    }
}
