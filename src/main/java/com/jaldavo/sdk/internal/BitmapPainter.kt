/*
 * Draws a rectangular region of an image source, given by a packed offset and packed size, into
 * the whole draw area using the stored alpha, color filter and filter quality. The constructor
 * checks the region once and keeps its size as the intrinsic size. onApplyAlpha and
 * onApplyColorFilter only store values, which onDraw later passes to drawImage. Equality and hash
 * cover the image, the region and the filter quality, but not alpha or the color filter.
 */
package com.jaldavo.sdk.internal

import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.FilterQuality

public class BitmapPainter(
    private val image: TextureRegionSource,
    private val srcOffset: Long = PackedPoint.Companion.zero(),
    private val srcSize: Long = PackedSize.of(
        (image.width.toLong() shl 32) or (image.height.toLong() and 0xffffffffL)
    )
) : AbstractPainter() {

    private var alpha: Float = 1.0f
    var filterQuality: Int = FilterQuality.Companion.getDefault()
    private var colorFilter: ColorFilter? = null

    private val intrinsicSize = validateSrcSize(srcOffset, srcSize)

    /**
     * Requires a non-negative offset and a width and height that each lie between 0 and the
     * image's matching dimension; otherwise require throws IllegalArgumentException while the
     * painter is being constructed.
     */
    private fun validateSrcSize(srcOffset: Long, srcSize: Long): Long {
        require(
            PackedPoint.x(srcOffset) >= 0 && PackedPoint.y(
                srcOffset
            ) >= 0 && (srcSize shr 32).toInt() >= 0 && (srcSize and 0xffffffffL).toInt() >= 0 &&
                    (srcSize shr 32).toInt() <= image.width && (srcSize and 0xffffffffL).toInt() <= image.height
        )
        return srcSize
    }

    override fun onApplyAlpha(alpha: Float): Boolean {
        this.alpha = alpha
        return true
    }

    override fun onApplyColorFilter(colorFilter: ColorFilter?): Boolean {
        this.colorFilter = colorFilter
        return true
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is BitmapPainter) return false

        if (image != other.image) return false
        if (srcOffset != other.srcOffset) return false
        if (srcSize != other.srcSize) return false
        if (filterQuality != other.filterQuality) return false

        return true
    }

    override fun getIntrinsicSize(): Long = packRawFloatSize(intrinsicSize)

    /**
     * The draw area size holds two packed float bit patterns; each half is rounded to an int, so a
     * 99.6 by 40.4 area becomes a 100 by 40 destination.
     */
    override fun onDraw(drawScope: DrawScope) = with(drawScope) {
        drawImage(
            image = image,
            srcOffset = srcOffset,
            srcSize = srcSize,
            dstSize = PackedSize.of(
                packed = (Math.round(Float.fromBits((size shr 32).toInt())).toLong() shl 32) or
                        (Math.round(Float.fromBits((size and 0xffffffffL).toInt())).toLong() and 0xffffffffL)
            ),
            alpha = alpha,
            colorFilter = colorFilter,
            filterQuality = filterQuality
        )
    }

    override fun hashCode(): Int {
        var result = image.hashCode()
        result = 31 * result + srcOffset.hashCode()
        result = 31 * result + srcSize.hashCode()
        result = 31 * result + filterQuality
        return result
    }

    override fun toString(): String {
        return "BitmapPainter(" +
                "image=$image, " +
                "srcOffset=${PackedPoint.format(srcOffset)}, " +
                "srcSize=${PackedSize.format(srcSize)}, " +
                "filterQuality=${FilterQuality.format(filterQuality)}" +
                ")"
    }
}
