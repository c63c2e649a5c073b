package com.jaldavo.sdk.internal

import android.graphics.Bitmap

/**
 * Abstraction for bitmap resizing operations.
 */
interface BitmapResizer {
    /**
     * Each implementation supplies a name. resize may return null instead of a bitmap.
     */
    val name: String

    /**
     * Resize the given bitmap to the requested size.
     */
    suspend fun resize(input: Bitmap, size: Size2): Bitmap?
}
