package com.jaldavo.sdk.internal

import kotlin.math.max
import kotlin.math.min

object ImageScaler {
    @JvmStatic
    fun calculateInSampleSize(
        srcWidth: Int,
        srcHeight: Int,
        dstWidth: Int,
        dstHeight: Int,
        scale: Scale,
    ): Int {
        // Largest power of 2 per dimension that keeps that dimension at least as large as
        // the requested one.
        val widthInSampleSize = Integer.highestOneBit(srcWidth / dstWidth)
        // A source smaller than the target gives a quotient of 0 and highestOneBit returns 0,
        // which the final coercion lifts to 1.
        val heightInSampleSize = Integer.highestOneBit(srcHeight / dstHeight)

        // Example: 4000x3000 into 1000x1000 gives 4 and 2; FILL keeps both sides at least 1000
        // with 2, FIT takes 4.
        val sampleSize =
            when (scale) {
                Scale.FILL -> minOf(widthInSampleSize, heightInSampleSize)
                Scale.FIT -> maxOf(widthInSampleSize, heightInSampleSize)
            }

        // Ensure sampleSize is always >= 1.
        return sampleSize.coerceAtLeast(1)
    }

    /** @return A scale multiplier that can be applied to the src size to fill or fit the dst. */
    @JvmStatic
    fun calculateScaleFactor(
        srcWidth: Double,
        srcHeight: Double,
        dstWidth: Double,
        dstHeight: Double,
        scale: Scale,
    ): Double {
        val widthPercent = dstWidth / srcWidth
        val heightPercent = dstHeight / srcHeight
        // FILL covers dst and FIT fits inside. Example: 200x100 into 100x100 gives FILL 1.0, FIT
        // 0.5.
        return when (scale) {
            Scale.FILL -> max(widthPercent, heightPercent)
            Scale.FIT -> min(widthPercent, heightPercent)
        }
    }

    /**
     * @return A scale multiplier that can be applied to the integer src size to fill or fit the dst.
     */
    @JvmStatic
    fun calculateScale(
        srcWidth: Int,
        srcHeight: Int,
        dstWidth: Int,
        dstHeight: Int,
        scale: Scale,
    ): Double {
        val widthPercent = dstWidth / srcWidth.toDouble()
        val heightPercent = dstHeight / srcHeight.toDouble()
        return when (scale) {
            Scale.FILL -> max(widthPercent, heightPercent)
            Scale.FIT -> min(widthPercent, heightPercent)
        }
    }
}
