/*
 * Suspending data access for showcase puzzles: inserts take ShowcasePuzzleEntity items, while
 * count and lookups return ShowcaseNorsaTia values, and getById returns null when absent.
 */
package com.jaldavo.sdk.internal

interface ShowcasePuzzleDao {
    suspend fun insertAll(items: List<ShowcasePuzzleEntity>)

    suspend fun insert(item: ShowcasePuzzleEntity)

    suspend fun count(): Int

    suspend fun getById(showcasePuzzleId: Long): ShowcaseNorsaTia?

    suspend fun getAll(): List<ShowcaseNorsaTia>

    suspend fun getByPuzzleIds(puzzleIds: List<Long>): List<ShowcaseNorsaTia>

    suspend fun findByPuzzleIds(puzzleIds: List<Long>): List<ShowcaseNorsaTia>
}
