/*
 * Stores experience records in a Room database and reports them for syncing. Puzzle rewards and
 * server grants are inserted as PuzzleProgress rows, and pending rows are loaded and then marked
 * sent in chunks. The balance and the value returned after a puzzle save both come from
 * countServerExps. A migration from schema 1 to 2 adds a ratio column.
 */
package com.jaldavo.sdk.internal

import android.content.Context
import com.rentania.mpuzzle.android.levels.exp.TicketsExpDatabase
import androidx.room.migration.Migration
import com.rentania.mpuzzle.android.user.RewardValue

class DefaultTicketsExpRepository(context: Context) : ExperienceRepository {
    private val database: TicketsExpDatabase

    private val migration = TicketsExpMigration()

    init {
        database = ZO3.a<TicketsExpDatabase>(
            context,
            TicketsExpDatabase::class.java,
            DB_NAME
        )
            .b(migration)
            .d()
    }

    override suspend fun setSent(sentIds: List<Int>) {
        // The copy is shrunk in the loop, so the caller's list is left unchanged.
        val copy = sentIds.toMutableList()
        // A do-while runs at least once, so an empty list still issues one markSent call with an
        // empty sublist; 250 ids give calls of 100, 100 and 50.
        do {
            val sublist = copy.take(MARK_SENT_CHUNK_SIZE)
            database.ticketsExpDao().markSent(sublist)
            // removeAll drops every occurrence of the chunk's values, so duplicate ids further
            // along are removed with the first chunk and never sent twice.
            copy.removeAll(sublist)
        } while (copy.size > 0)
    }

    override suspend fun getPendingRecords(): List<PuzzleProgress> {
        return database.ticketsExpDao().loadServerExps()
    }

    override suspend fun getExpBalance(): Int {
        return database.ticketsExpDao().countServerExps()
    }

    override suspend fun savePuzzleSolvedExp(exp: RewardValue, difficulty: Difficulty2): Int {
        database.ticketsExpDao().insertExp(
            PuzzleProgress(exp.count, exp.ratio, difficulty.patternType, difficulty.difficultyLevel, difficulty.rotation)
        )
        // Read after the insert, giving the same figure getExpBalance reports.
        return database.ticketsExpDao().countServerExps()
    }

    override suspend fun addExp(exp: Int) {
        // Server grants are tagged with ExpSource.SERVER_EXP rather than a puzzle's difficulty
        // fields.
        database.ticketsExpDao().saveServerExp(PuzzleProgress(ExpSource.SERVER_EXP, exp))
    }

    private class TicketsExpMigration : Migration(1, 2) {
        override fun b(db: SupportDatabase) {
            // Existing rows get ratio 1, because the column is NOT NULL and needs a default.
            db.execSQL("ALTER TABLE experience ADD COLUMN ratio REAL NOT NULL DEFAULT 1")
        }
    }

    companion object {
        private const val MARK_SENT_CHUNK_SIZE = 100

        private const val DB_NAME = "tickets_exp.db"
    }
}
