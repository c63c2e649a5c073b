/*
 * Presents an Android Bitmap as a TextureRegionSource: the size comes from the bitmap, the code
 * comes from its config, and release calls prepareToDraw.
 */
package com.jaldavo.sdk.internal

import android.graphics.Bitmap

class BitmapWrapper(val bitmap: Bitmap) : TextureRegionSource {

    override fun getWidth(): Int {
        return bitmap.width
    }

    override fun getHeight(): Int {
        return bitmap.height
    }

    override fun getCode(): Int {
        return fromAndroidConfig(bitmap.config!!)
    }

    override fun release() {
        bitmap.prepareToDraw()
    }
}
