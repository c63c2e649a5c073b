/*
 * Room DAO for PUZZLE_TABLE: counts and lists non-showcase puzzles, loads full puzzles by id, and
 * upserts, prunes or deletes rows.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.showcase.model.SinglePuzzleEntity
import app.showcase.model.SinglePuzzleFullEntity

@Dao
interface PuzzleDao2 {

	/**
	 * Counts only rows whose is_showcase is 0, the same set getAll returns.
	 */
	@Query("SELECT COUNT(*) FROM PUZZLE_TABLE where is_showcase LIKE 0")
	suspend fun getCount(): Int

	@Query("SELECT * FROM PUZZLE_TABLE WHERE is_showcase LIKE 0")
	suspend fun getAll(): List<SinglePuzzleEntity>

	/**
	 * An empty puzzleIds list matches no rows, so the result is empty.
	 */
	@Query("SELECT * FROM PUZZLE_TABLE WHERE _id IN (:puzzleIds)")
	suspend fun loadSinglePuzzles(puzzleIds: List<Long>): List<SinglePuzzleFullEntity>

	/**
	 * An empty puzzleIds list excludes nothing and returns every row.
	 */
	@Query("SELECT * FROM PUZZLE_TABLE WHERE _id NOT IN (:puzzleIds)")
	suspend fun loadSinglePuzzlesExclude(puzzleIds: List<Long>): List<SinglePuzzleFullEntity>

	@Query("SELECT * FROM PUZZLE_TABLE")
	suspend fun loadAllSinglePuzzles(): List<SinglePuzzleFullEntity>

	/**
	 * Returns null when no row has this id.
	 */
	@Query("SELECT * FROM PUZZLE_TABLE WHERE _id LIKE :showcasePuzzleId")
	suspend fun loadShowcasePuzzle(showcasePuzzleId: Long): SinglePuzzleFullEntity?

	@Insert(onConflict = OnConflictStrategy.REPLACE)
	suspend fun save(item: SinglePuzzleEntity)

	@Insert(onConflict = OnConflictStrategy.REPLACE)
	suspend fun save(items: List<SinglePuzzleEntity>)

	/**
	 * Only rows with state 0 are removed, so rows with any other state survive even when their id
	 * is absent; an empty ids list deletes every state-0 row.
	 */
	@Query("DELETE FROM PUZZLE_TABLE where _id NOT IN (:ids) AND state LIKE 0")
	suspend fun deleteElementsNotInList(ids: List<Long>)

	@Delete
	suspend fun delete(block: SinglePuzzleEntity)

}
