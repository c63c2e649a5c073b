package com.jaldavo.sdk.internal

import android.graphics.Rect

/**
 * Generates four candidate rectangles inside the corners of the content area
 * (contentBounds).
 *
 * The rectangles are placed:
 * - Just inside each corner of the content area
 * - Inset by an offset computed from [Config]
 * - Sized as a square whose side is computed from [Config]
 */
internal class CornerPositioner(private val config: Config) {
   /**
    * Computes the four corner rectangles inside the given content bounds.
    *
    * The returned rects are:
    * - Each placed inside one corner of the content bounds, inset by [Config.computeOffset].
    * - Square-shaped, with side length given by [Config.computeSampleSize].
    * - Returned in the order: top-left, top-right, bottom-left, bottom-right.
    *
    * If the [contentBounds] rectangle is empty, returns an empty list.
    *
    * @param contentBounds The area where corners are placed.
    * @return A list containing 4 rectangles, or an empty list.
    */
   fun getCornerRects(contentBounds: Rect): List<Rect> {
      // Android's Rect.isEmpty is also true for zero-width or inverted rects, so those yield no
      // corners either.
      if (contentBounds.isEmpty) return emptyList()

      // Both offset and size are evaluated inside the lambda, so each is computed four times, once
      // per corner.
      return Corner.values().map { corner ->
         computeCornerRect(
            corner = corner,
            bounds = contentBounds,
            offsetPx = config.computeOffset(contentBounds),
            rectSizePx = config.computeSampleSize(contentBounds)
         )
      }
   }

   /**
    * Computes a single corner rectangle for the given corner.
    *
    * The rectangle:
    * - Starts at the appropriate corner of the [bounds]
    * - Is inset inward by [offsetPx]
    * - Has both width and height equal to [rectSizePx]
    *
    * @param corner One of TopLeft, TopRight, BottomLeft, BottomRight.
    * @param bounds The overall content area.
    * @param offsetPx Inset distance from each corner.
    * @param rectSizePx Size of each square rect (in pixels).
    * @return Rectangle for the selected corner.
    */
   private fun computeCornerRect(
      corner: Corner, bounds: Rect, offsetPx: Int, rectSizePx: Int
      ): Rect {
      return when (corner) {
         Corner.TopLeft -> {
            val left = bounds.left + offsetPx
            val top = bounds.top + offsetPx
            // For example, bounds (0,0,100,80) with offset 5 and size 10 give (5,5,15,15).
            Rect(left, top, left + rectSizePx, top + rectSizePx)
         }

         Corner.TopRight -> {
            val right = bounds.right - offsetPx
            val top = bounds.top + offsetPx
            // With the same inputs, this corner gives (85,5,95,15).
            Rect(right - rectSizePx, top, right, top + rectSizePx)
         }

         Corner.BottomLeft -> {
            val left = bounds.left + offsetPx
            val bottom = bounds.bottom - offsetPx
            // With the same inputs, this corner gives (5,65,15,75).
            Rect(left, bottom - rectSizePx, left + rectSizePx, bottom)
         }

         Corner.BottomRight -> {
            val right = bounds.right - offsetPx
            val bottom = bounds.bottom - offsetPx
            // With the same inputs, this corner gives (85,65,95,75). Nothing clips these rects: if
            // offsetPx plus rectSizePx exceeds the bounds' width or height, they extend past the
            // opposite edge.
            Rect(right - rectSizePx, bottom - rectSizePx, right, bottom)
         }
      }
   }

   /**
    * Represents a single logical corner of an image.
    */
   enum class Corner {
      /**
       * The declaration order fixes the order of the list getCornerRects returns, so reordering
       * the entries changes which index holds which corner.
       */
      TopLeft, TopRight, BottomLeft, BottomRight
   }

   /**
    * Configuration controlling how [CornerPositioner] computes
    * inset offsets and sampling rect sizes.
    */
   data class Config(
      val maxOffsetPx: Int,
      val maxSampleSizePx: Int,
      val samplingStrategy: ScaleCalculator
   ) {
      /**
       * Computes inset offset for the given rect, bounded by [maxOffsetPx].
       */
      fun computeOffset(rect: Rect): Int {
         // Offset and sample size share one strategy and the same width and height, and differ
         // only in the maxPx cap.
         return samplingStrategy.computeScale(
            boundsWidth = rect.width(), boundsHeight = rect.height(), maxPx = maxOffsetPx
         )
      }

      /**
       * Computes sampling rect size for the given rect, bounded by [maxSampleSizePx].
       */
      fun computeSampleSize(rect: Rect): Int {
         return samplingStrategy.computeScale(
            boundsWidth = rect.width(), boundsHeight = rect.height(), maxPx = maxSampleSizePx
         )
      }
   }
}
