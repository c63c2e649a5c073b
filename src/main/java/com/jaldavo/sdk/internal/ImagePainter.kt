package com.jaldavo.sdk.internal

import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.graphics.FilterQuality

/** Create a [Painter] that draws the specified [image]. */
fun createPainter(
    image: TextureRegionSource,
    srcOffset: Long = IntOffset.Zero,
    srcSize: Long = IntSize(image.width, image.height),
    filterQuality: Int = FilterQuality.Default
): BitmapPainter = BitmapPainter(image, srcOffset, srcSize).apply {
    // Filter quality is set after construction; by default the whole image is drawn from offset
    // zero.
    this.filterQuality = filterQuality
}
