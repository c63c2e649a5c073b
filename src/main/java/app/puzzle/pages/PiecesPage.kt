/*
 * Holds one page's file name and the pieces laid out on it.
 */
package app.puzzle.pages

import app.puzzle.layout.Piece

data class PiecesPage(
        val fileName: String,
        val piecesInfo: List<Piece>
)
