/*
 * Puzzle tile with a circular hit test: a touch point is mapped through the tile's view, and it
 * hits when MathUtils.distance of the mapped point is at most radius.
 */
package com.jaldavo.sdk.internal

import app.puzzle.layout.Piece

class CircularPuzzlePiece(
    number: Int,
    pieceInfo: Piece,
    puzzleWidth: Float,
    puzzleHeight: Float,
    cellWidth: Float,
    cellHeight: Float,
    flip: Flip,
    isFreeform: Boolean,
    neighbours: IntArray,
    shadowProvider: Toggleable,
) : com.jaldavo.sdk.internal.PuzzleTile(
    number,
    pieceInfo,
    puzzleWidth,
    puzzleHeight,
    cellWidth,
    cellHeight,
    flip,
    isFreeform,
    neighbours,
    shadowProvider,
) {
    /**
     * The radius depends only on the layout width, so a non-square layout's height plays no part.
     */
    val radius: Float get() = layout.width() / 2f

    override fun contains(
        x: Float,
        y: Float,
    ): Boolean {
        val v = view!!
        // Both the view and the mapped point are force-unwrapped, so a null view or a null mapping
        // throws NullPointerException.
        val actual = v.mapPoint(x, y)!!
        val actualX = actual[0]
        val actualY = actual[1]
        return MathUtils.distance(actualX, actualY) <= radius
    }
}
