/*
 * Rectangular piece with an extra cutout radius; x and y are passed to Piece twice.
 */
package app.puzzle.layout

class CutoutPiece(
    number: Int,
    x: Float,
    y: Float,
    w: Float,
    h: Float,
    neighbours: IntArray,
    val cutoutRadius: Float
) : Piece(number, x, y, x, y, w, h, neighbours)
