/*
 * Builds one full-size start cutout, then amount centered cutouts that shrink by a fixed step
 * each.
 */
package com.jaldavo.sdk.internal

internal object PuzzlePieceFactory {
	@JvmStatic
	fun createPieces(amount:Int, puzzleW: Float, puzzleH:Float, dStart: Float, smoothness: Float): List<CutoutItem2> = mutableListOf<CutoutItem2>().apply {
		// For example, dStart 100 and amount 4 give a step of 25, so the sizes are 100, 75, 50 and
		// 25.
		val dSize = dStart / amount
		add(
			CutoutItemStart(
				0, // id
				0f, // x
				0f, // y
				puzzleW, // width of puzzle image
				puzzleH, // height of puzzle image
				intArrayOf(1),
				radius = dStart / 2f - smoothness
			)
		)
		for(i in 1..amount) {
			val temp = i - 1
			val dynamicSize = dStart - temp * dSize
			// The last cutout's radius is half its own size, and every other radius is half a step
			// plus smoothness.
			val radius = if(i == amount) dynamicSize / 2 else dSize / 2 + smoothness
			add(
				CutoutItemMiddle(
					temp + 1, // id
					(puzzleW - dynamicSize) / 2,
					(puzzleH - dynamicSize) / 2,
					dynamicSize,
					if(i == amount) intArrayOf(temp) else intArrayOf(temp, i + 1),
					radius
				)
			)
		}
	}
}
