/*
 * Holds column and row counts as a value type with structural equality.
 */
package app.puzzle.layout

data class Grid(
    val cols: Int,
    val rows: Int
)
