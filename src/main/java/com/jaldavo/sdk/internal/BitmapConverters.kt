/*
 * Bridges Android Bitmaps and the TextureRegionSource type by wrapping them in BitmapWrapper, and
 * maps Compose bitmap configs to and from Bitmap.Config. The code branches on API 26 (O), where
 * wide-gamut and hardware configs and color spaces exist.
 */
package com.jaldavo.sdk.internal

import android.graphics.Bitmap
import android.os.Build
import android.util.DisplayMetrics
import androidx.compose.ui.graphics.ImageBitmapConfig

internal fun createBitmap(width: Int, height: Int, config: ImageBitmapConfig, hasAlpha: Boolean, colorSpace: ColorSpaceId): TextureRegionSource {
    return BitmapWrapper(
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            BitmapUtils.createBitmap(width, height, config, hasAlpha, colorSpace)
        } else {
            // Below API 26 the colorSpace argument is dropped and the config goes through
            // toAndroidConfig, so rgbaF16 or gpu become ARGB_8888. Alpha is set after the bitmap
            // is created.
            Bitmap.createBitmap(null as DisplayMetrics?, width, height, config.toAndroidConfig()).apply {
                setHasAlpha(hasAlpha)
            }
        }
    )
}

internal fun TextureRegionSource.asAndroidBitmap(): Bitmap {
    // Only sources made by createBitmap or asImageBitmap wrap a Bitmap, so any other
    // implementation throws here.
    if (this !is BitmapWrapper) throw UnsupportedOperationException("Unable to obtain android.graphics.Bitmap")
    return bitmap
}

internal fun Bitmap.asImageBitmap(): TextureRegionSource = BitmapWrapper(this)

/**
 * Configs with no match, including rgbaF16 and gpu below API 26, fall back to ARGB_8888.
 */
internal fun ImageBitmapConfig.toAndroidConfig(): Bitmap.Config = when {
    this == ImageBitmapConfig.argb8888 -> Bitmap.Config.ARGB_8888
    this == ImageBitmapConfig.alpha8 -> Bitmap.Config.ALPHA_8
    this == ImageBitmapConfig.rgb565 -> Bitmap.Config.RGB_565
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && this == ImageBitmapConfig.rgbaF16 -> Bitmap.Config.RGBA_F16
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && this == ImageBitmapConfig.gpu -> Bitmap.Config.HARDWARE
    else -> Bitmap.Config.ARGB_8888
}

internal fun Bitmap.Config.fromAndroidConfig(): ImageBitmapConfig = when {
    this == Bitmap.Config.ALPHA_8 -> ImageBitmapConfig.alpha8
    this == Bitmap.Config.RGB_565 -> ImageBitmapConfig.rgb565
    // Platform ARGB_4444 has no Compose counterpart and is read as argb8888.
    this == Bitmap.Config.ARGB_4444 -> ImageBitmapConfig.argb8888
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && this == Bitmap.Config.RGBA_F16 -> ImageBitmapConfig.rgbaF16
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && this == Bitmap.Config.HARDWARE -> ImageBitmapConfig.gpu
    else -> ImageBitmapConfig.argb8888
}
