/*
 * Reads and writes mission checkpoint rows and attaches each checkpoint's rewards through
 * CheckpointRewards. Reading runs one query for the checkpoints and then one rewards lookup for
 * each row. Inserting writes the checkpoint first, so its generated id can be set on each reward
 * before the rewards are stored.
 */
package com.rentania.mpuzzle.database

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import com.rentania.mpuzzle.android.missions.Checkpoint
import com.rentania.mpuzzle.android.user.RewardCalculator

object MissionCheckpointDao {

    private fun readCheckpoint(db: SQLiteDatabase, cursor: Cursor, rewardCalculator: RewardCalculator): Checkpoint {
        val id = cursor.getLong(cursor.getColumnIndexOrThrow("id"))
        val missionId = cursor.getLong(cursor.getColumnIndexOrThrow("mission_id"))
        val value = cursor.getInt(cursor.getColumnIndexOrThrow("value"))
        val rewards = CheckpointRewards.getRewards(db, id, rewardCalculator)
        return Checkpoint(id, missionId, value, rewards)
    }

    private fun queryCheckpoints(
        db: SQLiteDatabase,
        query: String,
        rewardCalculator: RewardCalculator
    ): List<Checkpoint> {
        val checkpoints = mutableListOf<Checkpoint>()
        // use closes the cursor even if reading a row throws; on an empty result moveToFirst is
        // false and the list stays empty.
        db.rawQuery(query, null).use { cursor ->
            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast) {
                    checkpoints.add(readCheckpoint(db, cursor, rewardCalculator))
                    cursor.moveToNext()
                }
            }
        }
        return checkpoints
    }

    @JvmStatic
    fun getCheckpoints(db: SQLiteDatabase, missionId: Long, rewardCalculator: RewardCalculator): List<Checkpoint> {
        // missionId is a Long, so concatenating it puts only digits into the SQL text.
        val query = "SELECT * FROM mission_checkpoint WHERE mission_id = " + missionId
        return queryCheckpoints(db, query, rewardCalculator)
    }

    @JvmStatic
    fun insert(db: SQLiteDatabase, checkpoints: List<Checkpoint>) {
        for (checkpoint in checkpoints) {
            insert(db, checkpoint)
        }
    }

    @JvmStatic
    fun insert(db: SQLiteDatabase, checkpoint: Checkpoint) {
        // A positive id marks a checkpoint that is already stored, so inserting it again is
        // refused.
        if (checkpoint.id > 0) {
            throw IllegalStateException()
        }
        val values = ContentValues()
        values.put("mission_id", checkpoint.missionId)
        values.put("value", checkpoint.value)
        val checkpointId = db.insertOrThrow("mission_checkpoint", null, values)
        // insertOrThrow throws on failure by itself; the -1 return is checked as well.
        if (checkpointId == -1L) {
            throw IllegalStateException()
        }
        checkpoint.id = checkpointId

        // The rewards get the new id before they are inserted, so their rows point at this
        // checkpoint.
        val checkpointRewards = checkpoint.rewards
        for (reward in checkpointRewards) {
            reward.checkpointId = checkpointId
        }
        CheckpointRewards.insert(db, checkpointRewards)
    }
}
