/*
 * Builds RoundedCornersShape values from percent or absolute corner sizes, passed in start/end
 * order: topStart, topEnd, bottomEnd, bottomStart.
 */
package com.jaldavo.sdk.internal

val circleShape = percentShape(50)

fun percentShape(percent: Int) =
    allCornersShape(CornerSizes.percentCornerSize(percent))
fun allCornersShape(corner: SizeCalculator) =
    RoundedCornersShape(corner, corner, corner, corner)
fun roundedShape(size: DensityUtils) = allCornersShape(CornerSizes.absoluteCornerSize(size))
/**
 * Each corner defaults to zero, so only the corners passed in are rounded; for example, passing
 * only topStart rounds that one corner.
 */
fun customCornerShape(
    topStart: DensityUtils = DensityUtils(0f), topEnd: DensityUtils = DensityUtils(0f),
    bottomEnd: DensityUtils = DensityUtils(0f), bottomStart: DensityUtils = DensityUtils(0f)
): RoundedCornersShape {
    return RoundedCornersShape(
        CornerSizes.absoluteCornerSize(topStart), CornerSizes.absoluteCornerSize(topEnd),
        CornerSizes.absoluteCornerSize(bottomEnd), CornerSizes.absoluteCornerSize(bottomStart)
    )
}
