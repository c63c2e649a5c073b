/*
 * Creates an ImageBitmap of the given size, defaulting to Argb8888 with alpha in sRGB, typed as
 * TextureRegionSource.
 */
package com.jaldavo.sdk.internal

import androidx.compose.ui.graphics.ImageBitmapConfig
import androidx.compose.ui.graphics.colorspace.ColorSpaces

internal fun createBitmap(
    width: Int,
    height: Int,
    config: ImageBitmapConfig = ImageBitmapConfig.Argb8888,
    hasAlpha: Boolean = true,
    colorSpace: ColorSpaceId = ColorSpaces.Srgb
): TextureRegionSource = ImageBitmap(width, height, config, hasAlpha, colorSpace)
