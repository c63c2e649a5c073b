/*
 * Holds a decoded bitmap; recycle may be called more than once.
 */
package app.branetro.fragment

import android.graphics.Bitmap

class PuzzleBitmap(
    var bitmap: Bitmap
) {

    fun recycle() {
        if (!bitmap.isRecycled) {
            bitmap.recycle()
        }
    }
}
