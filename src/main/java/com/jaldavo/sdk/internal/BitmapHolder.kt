/*
 * Holds a Bitmap and recycles it on request, skipping bitmaps already recycled.
 */
package com.jaldavo.sdk.internal

import android.graphics.Bitmap

class BitmapHolder(bitmap: Bitmap) {

    var bitmap: Bitmap = bitmap
        private set

    fun recycle() {
        if (!bitmap.isRecycled) {
            bitmap.recycle()
        }
    }

}
