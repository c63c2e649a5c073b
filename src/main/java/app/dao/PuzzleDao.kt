/*
 * Storage for showcase block puzzles, with batch save, lookup by puzzle id that may return null,
 * and clearing of the table.
 */
package app.dao

import app.showcase.model.ShowcaseBlocksPuzzlesEntity

interface PuzzleDao {
    suspend fun save(items: List<ShowcaseBlocksPuzzlesEntity>)

    suspend fun get(puzzleId: Long): ShowcaseBlocksPuzzlesEntity?

    suspend fun clearTable()
}
