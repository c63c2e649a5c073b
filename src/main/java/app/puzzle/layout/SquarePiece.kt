/*
 * Square piece with a thickness; side serves as both the width and the height of the Piece.
 */
package app.puzzle.layout

class SquarePiece(
    number: Int,
    x: Float,
    y: Float,
    side: Float,
    neighbours: IntArray,
    val thickness: Float
) : Piece(number, x, y, x, y, side, side, neighbours)
