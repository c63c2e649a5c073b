/*
 * Keeps experience gains in a Room database file, tickets_exp.db, opened with a migration that
 * adds the ratio column. Puzzle rewards and server amounts are each stored as one ExpOperation row
 * through the DAO. Rows not yet sent are read back, and their ids are later marked in capped
 * batches.
 */
package com.rentania.mpuzzle.android.levels.exp

import android.content.Context
import androidx.room.Room
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.rentania.mpuzzle.android.user.RewardValue
import app.pattern.Difficulty

internal class DefaultTicketsExpRepository(context: Context) : TicketsExpRepository {

    private val migration = ExpMigration1To2()

    private val database: TicketsExpDatabase = Room
        .databaseBuilder(context, TicketsExpDatabase::class.java, "tickets_exp.db")
        .addMigrations(migration)
        .build()

    override suspend fun getExp(): Int {
        return database.levelDao().getExp()
    }

    /**
     * Builds a SOLVE_PUZZLE row from the reward count and ratio plus the difficulty fields,
     * inserts it, then returns whatever the DAO's getExp reports after that insert.
     */
    override suspend fun savePuzzleSolvedExp(exp: RewardValue, difficulty: Difficulty): Int {
        val operation = ExpOperation(exp.count, exp.ratio, difficulty.patternType, difficulty.difficultyLevel, difficulty.rotation)
        database.levelDao().save(operation)
        return database.levelDao().getExp()
    }

    override suspend fun saveServerExp(exp: Int) {
        val operation = ExpOperation(ExperienceType.SERVER_EXP, exp)
        database.levelDao().saveServerExp(operation)
    }

    override suspend fun getNotSentOperations(): List<ExpOperation> {
        return database.levelDao().getNotSentOperations()
    }

    override suspend fun setSent(sentIds: List<Int>) {
        // Ids are marked in portions of at most MAX_DB_IDS_NUMBER per query
        val mutable = sentIds.toMutableList()
        // For 250 ids this runs three times, with 100, 100 and 50 ids; an empty list still makes
        // one call with an empty portion.
        do {
            val portion = mutable.take(MAX_DB_IDS_NUMBER)
            database.levelDao().setSent(portion)
            mutable.removeAll(portion)
        } while (mutable.size > 0)
    }

    class ExpMigration1To2 : Migration(1, 2) {

        override fun migrate(db: SupportSQLiteDatabase) {
            // The default of 1 fills rows that already exist and matches the ratio default in
            // ExpOperation.
            db.execSQL("ALTER TABLE experience ADD COLUMN ratio REAL NOT NULL DEFAULT 1")
        }
    }

    private companion object {
        const val MAX_DB_IDS_NUMBER = 100
    }
}
