/*
 * Wraps Bitmap.createBitmap with a null DisplayMetrics, converting the integer config and
 * ColorSpaceId through toAndroidConfig and toAndroidColorSpace.
 */
package com.jaldavo.sdk.internal

import android.graphics.Bitmap

internal object BitmapUtils {
    @JvmStatic
    fun createBitmap(
        width: Int,
        height: Int,
        bitmapConfig: Int,
        hasAlpha: Boolean,
        colorSpace: ColorSpaceId
    ): Bitmap = Bitmap.createBitmap(
        null,
        width,
        height,
        bitmapConfig.toAndroidConfig(),
        hasAlpha,
        colorSpace.toAndroidColorSpace()
    )
}
