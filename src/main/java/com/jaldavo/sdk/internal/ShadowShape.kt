/*
 * Builds a rectangular outline from a size whose two floats are packed into one Long. Its top is
 * raised by the shadow elevation converted to pixels, and its bottom is extended by the same
 * amount.
 */
package com.jaldavo.sdk.internal

internal object ShadowShape : OutlineShape {

	override fun createOutline(
		size: Long,
		layoutDirection: LayoutDirection,
		density: DensityConverter2
	): Outline2 {
		val shadowHeightDp = ShadowDefaults.elevation()
		val shadowHeightPx = density.dpToPxInt(shadowHeightDp)

		val topLeft = 0f
		val topRight = -shadowHeightPx
		// The high 32 bits of size hold the first float and the low 32 bits hold the second.
		val bottomLeft = Float.fromBits((size shr 32).toInt())
		val bottomRight = Float.fromBits((size and 0xFFFFFFFFL).toInt()) + shadowHeightPx

		return Outline2
			.RectShape(
				InnerBounds(
					topLeft,
					topRight,
					bottomLeft,
					bottomRight
				)
			)
	}
}
