package com.jaldavo.sdk.internal

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.RoundRect

/**
 * Create a [RoundRect] from two cornerRadius values, describing the radius of one edge of a
 * corner.
 *
 * @param left see [RoundRect.left]
 * @param top see [RoundRect.top]
 * @param right see [RoundRect.right]
 * @param bottom see [RoundRect.bottom]
 * @param radiusX the horizontal radius for each corner
 * @param radiusY the vertical radius for each corner
 */
fun createRoundRect(
    left: Float,
    top: Float,
    right: Float,
    bottom: Float,
    radiusX: Float,
    radiusY: Float,
): RoundRect {
    // radiusX goes in the high 32 bits and radiusY in the low 32. The low half is masked because a
    // negative raw-bit Int would sign-extend and overwrite the high half.
    val cornerFlags = CornerRadius(
        (radiusX.toRawBits().toLong() shl 32) or (radiusY.toRawBits().toLong() and 0xFFFFFFFFL)
    )
    return RoundRect(
        left,
        top,
        right,
        bottom,
        topLeftCornerRadius = cornerFlags,
        topRightCornerRadius = cornerFlags,
        bottomRightCornerRadius = cornerFlags,
        bottomLeftCornerRadius = cornerFlags
    )
}

/**
 * Create a [RoundRect] from the given [Bounds3] and cornerRadius values, describing the
 * radius of one edge of a corner.
 *
 * @param rect base rectangle to add the corners to
 * @param topLeft The top-left corner radius
 * @param topRight The top-right corner radius
 * @param bottomRight The bottom-right corner radius
 * @param bottomLeft The bottom-left corner radius
 */
fun createRoundRectFromRect(
    rect: Bounds3,
    topLeft: CornerRadius,
    topRight: CornerRadius,
    bottomRight: CornerRadius,
    bottomLeft: CornerRadius,
): RoundRect {
    return RoundRect(rect.left, rect.top, rect.right, rect.bottom, topLeft, topRight, bottomRight, bottomLeft)
}

/**
 * Create a [RoundRect] with the same corner radius on each corner.
 *
 * @param left see [RoundRect.left]
 * @param top see [RoundRect.top]
 * @param right see [RoundRect.right]
 * @param bottom see [RoundRect.bottom]
 * @param cornerRadius the horizontal radius in the high 32 bits and the vertical radius in the
 * low 32 bits, both as raw float bits
 */
fun createRoundRectFromCornerRadius(
    left: Float,
    top: Float,
    right: Float,
    bottom: Float,
    cornerRadius: Long,
): RoundRect {
    // Inverse of the packing in createRoundRect: the high 32 bits give radiusX and the low 32 give
    // radiusY.
    return createRoundRect(
        left,
        top,
        right,
        bottom,
        Float.fromBits((cornerRadius shr 32).toInt()),
        Float.fromBits((cornerRadius and 0xFFFFFFFFL).toInt())
    )
}

/**
 *  Returns a bounding box for this RoundRect.
 */
fun boundingRect(roundRect: RoundRect): Bounds3 {
    return Bounds3(roundRect.left, roundRect.top, roundRect.right, roundRect.bottom)
}

/**
 * Returns true if all corners are the same x and y radius
 */
fun isSimple(roundRect: RoundRect): Boolean {
    val tl = roundRect.topLeftCornerRadius.packedValue
    // Bitwise comparison of the packed halves, so x and y count as equal only when their raw float
    // bits match exactly.
    return (tl ushr 32) == (tl and 0xFFFFFFFFL) &&
        roundRect.topLeftCornerRadius == roundRect.topRightCornerRadius &&
        roundRect.topLeftCornerRadius == roundRect.bottomRightCornerRadius &&
        roundRect.topLeftCornerRadius == roundRect.bottomLeftCornerRadius
}
