/*
 * Builds a nested layout: one cutout piece spanning the whole puzzle, then amount squares centred
 * on the puzzle, each one dStart/amount smaller than the last. The pieces link as a chain through
 * their neighbours, and an amount of zero leaves the loop empty, so only the cutout piece is
 * returned.
 */
package app.puzzle.layout

object CirclePieceGenerator {
    @JvmStatic
    fun generateCircles(
        amount: Int,
        puzzleW: Float,
        puzzleH: Float,
        dStart: Float,
        smoothness: Float
    ) : List<Piece> {
        val pieceWidth = puzzleW
        val pieceHeight = puzzleH
        val layout = ArrayList<Piece>()

        val cutoutRadius = (dStart / 2f - smoothness)
        layout += CutoutPiece(
            0, 0f, 0f, pieceWidth, pieceHeight, intArrayOf(1), cutoutRadius)

        val pieceDelta = dStart / amount

        for (i in 1..amount) {
            val d = dStart - (i-1)*pieceDelta
            val isLast = (i==amount)
            // Example: dStart 100, amount 4 and smoothness 2 give sides 100, 75, 50 and 25,
            // thicknesses 14.5, 14.5, 14.5 and 12.5, and a cutout radius of 48.
            val thickness = if (isLast) d/2 else pieceDelta/2 + smoothness
            val topLeftX = (puzzleW - d) / 2f
            val topLeftY = (puzzleH - d) / 2f

            val neighbours = if (isLast)
                intArrayOf(i - 1)
            else
                intArrayOf(i - 1, i + 1)

            layout += SquarePiece(i, topLeftX, topLeftY, d, neighbours, thickness)
        }
        return layout
    }

}
