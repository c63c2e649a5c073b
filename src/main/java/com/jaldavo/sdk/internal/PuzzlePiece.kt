/*
 * Subclass of PuzzleTile that passes every constructor argument through unchanged and adds no
 * members.
 */
package com.jaldavo.sdk.internal

import app.puzzle.layout.Piece

class PuzzlePiece(
    number: Int,
    pieceInfo: Piece,
    puzzleWidth: Float,
    puzzleHeight: Float,
    cellWidth: Float,
    cellHeight: Float,
    flip: Flip,
    isFreeform: Boolean,
    neighbours: IntArray,
    shadowProvider: Toggleable
) : PuzzleTile(
    number,
    pieceInfo,
    puzzleWidth,
    puzzleHeight,
    cellWidth,
    cellHeight,
    flip,
    isFreeform,
    neighbours,
    shadowProvider
)
