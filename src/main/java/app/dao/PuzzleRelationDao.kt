/*
 * Storage for puzzle-label relations, with batch save, deletion by nullable puzzle ids and bulk
 * delete.
 */
package app.dao

import app.showcase.model.ShowcasePuzzleLabelsEntity

interface PuzzleRelationDao {
    suspend fun save(items: List<ShowcasePuzzleLabelsEntity>)

    suspend fun deleteByPuzzleIds(puzzleIds: List<Long?>)

    suspend fun deleteAll()
}
