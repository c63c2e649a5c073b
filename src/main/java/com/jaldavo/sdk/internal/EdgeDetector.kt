/*
 * Finds the bounding box of content pixels inside a bitmap region. detectContentBounds extracts
 * the region's pixels once and finds the top and bottom content rows in two parallel coroutines.
 * It then finds the left and right columns, checking only the rows between those two. A missing
 * edge, or a box smaller than the sample size in either dimension, gives null.
 */
package com.jaldavo.sdk.internal

import android.graphics.Bitmap
import android.graphics.Rect
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

class EdgeDetector(
    coroutineContext: CoroutineContext,
    private val config: Config,
    private val detector: EdgeDetectorSource,
    private val pixelsExtractor: PixelsExtractor,
) {
    private val coroutineContext = coroutineContext + AppDispatchers.instance.defaultScope

    data class Config(
        val minContentDimensionPx: Int,
        val samplingStrategy: ScaleCalculator,
    ) {
        /**
         * The result is the smallest width and height a detected box may have; computeScale gets
         * the range's size and minContentDimensionPx.
         */
        fun getSampleSize(rect: Rect) =
            samplingStrategy.computeScale(rect.width(), rect.height(), minContentDimensionPx)
    }

    suspend fun detectContentBounds(
        image: Bitmap,
        range: Rect = Rect(0, 0, image.width, image.height)
    ): Rect? =
        withContext(coroutineContext) {
            // Pixels are row-major relative to range: in range (10, 20, 110, 70), width 100, pixel
            // (15, 22) sits at index 2 * 100 + 5 = 205.
            val pixels = pixelsExtractor.extractPixels(image, range)
            val hasAlpha = image.hasAlpha()
            //Detect top and bottom edges
            val vertical = listOf(Side.Top, Side.Bottom).map {
                async(this@EdgeDetector.coroutineContext) { detectEdge(it, range, pixels, hasAlpha) }
            }.awaitAll().filterNotNull()
            // If either side finds no content row, the region holds no content, so the result is
            // null.
            if (vertical.size != 2) return@withContext null
            // Left and right edges are searched only between the detected top and bottom rows
            val horizontal = listOf(Side.Left, Side.Right).map {
                async(this@EdgeDetector.coroutineContext) {
                    detectEdge(it, range, pixels, hasAlpha, vertical[0].rangeTo(vertical[1]))
                }
            }.awaitAll().filterNotNull()
            if (horizontal.size != 2) return@withContext null
            val sampleSize = config.getSampleSize(range)
            // Detected edges are inclusive indices but Rect right and bottom are exclusive, so
            // content in columns 5 to 7 gives left 5 and right 8.
            return@withContext Rect (
                horizontal[0],
                vertical[0],
                horizontal[1] + 1, vertical[1] + 1
            ).takeIf { it.width() >= sampleSize && it.height() >= sampleSize }
        }

    private fun detectEdge(side: Side, range: Rect, pixels: IntArray, hasAlpha: Boolean, parallelRange: IntRange? = null): Int? {
        val (outer, inner) = ranges(side, range, parallelRange)
        // The outer range walks scan lines from the side inward; the first line holding any pixel
        // the detector calls content returns its coordinate k.
        return outer.firstNotNullOfOrNull { k ->
            inner.firstOrNull {
                // For Left and Right, k is a column; for Top and Bottom, it is a row.
                val x = if (side.orientation == Orientation.Horizontal) k else it
                val y = if (side.orientation == Orientation.Horizontal) it else k
                detector.isContentPixel(pixels[(y - range.top) * range.width() + (x - range.left)], hasAlpha)
            }?.let { k }
        }
    }

    private fun ranges(side: Side, range: Rect, parallelRange: IntRange? = null) = when (side) {
        Side.Top -> (range.top until range.bottom) to (range.left until range.right)
        // Bottom and Right count down from the last index, so the first hit is the content line
        // nearest that side.
        Side.Bottom -> (range.bottom - 1).downTo(range.top) to (range.left until range.right)
        Side.Left -> (range.left until range.right) to (parallelRange ?: (range.top until range.bottom))
        Side.Right -> (range.right - 1).downTo(range.left) to (parallelRange ?: (range.top until range.bottom))
    }

    enum class Orientation {
        Horizontal,
        Vertical
    }

    enum class Side(val orientation: Orientation) {
        Left(Orientation.Horizontal),
        Top(Orientation.Vertical),
        Right(Orientation.Horizontal),
        Bottom(Orientation.Vertical)
    }
}
