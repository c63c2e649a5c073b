/*
 * Reads and writes checkpoint reward rows in the mission_checkpoint_reward table. getRewards
 * builds a query for one checkpoint id, queryRewards walks the cursor, and readReward turns each
 * row into a CheckpointReward. Along the way the stored type id is mapped through MissionDao and
 * the stored raw value through the given RewardCalculator. Inserting goes the other way: it stores
 * the type id and the value's originalValue, then writes the new row id back onto the reward
 * object.
 */
package com.rentania.mpuzzle.database

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import com.rentania.mpuzzle.android.missions.CheckpointReward
import com.rentania.mpuzzle.android.missions.RewardType
import com.rentania.mpuzzle.android.user.RewardCalculator
import com.rentania.mpuzzle.android.user.RewardValue

object CheckpointRewards {
    private fun readReward(cursor: Cursor, rewardCalculator: RewardCalculator): CheckpointReward {
        val id = cursor.getLong(cursor.getColumnIndexOrThrow("id"))
        val missionId = cursor.getLong(cursor.getColumnIndexOrThrow("checkpoint_id"))
        val rewardId = cursor.getInt(cursor.getColumnIndexOrThrow("type"))
        // The `!!` throws if MissionDao knows no reward type for the stored id, so one unknown
        // type id aborts the whole query.
        val type: RewardType = MissionDao.getRewardType(rewardId)!!
        val originalValue = cursor.getInt(cursor.getColumnIndexOrThrow("value"))
        // Only the raw number is stored; the calculated RewardValue is derived again on every
        // read.
        val value: RewardValue = rewardCalculator.calcRewardValue(originalValue)
        return CheckpointReward(id, missionId, type, value)
    }

    private fun queryRewards(
        db: SQLiteDatabase, query: String, rewardCalculator: RewardCalculator
    ): MutableList<CheckpointReward> {
        val rewardList = mutableListOf<CheckpointReward>()
        db.rawQuery(query, null).use { cursor ->
            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast) {
                    val reward = readReward(cursor, rewardCalculator)
                    rewardList.add(reward)
                    cursor.moveToNext()
                }
            }
        }
        return rewardList
    }


    @JvmStatic
    fun getRewards(db: SQLiteDatabase, checkpointId: Long, rewardCalculator: RewardCalculator): List<CheckpointReward> =
        "SELECT * FROM mission_checkpoint_reward WHERE checkpoint_id = $checkpointId".let {
            queryRewards(db, it, rewardCalculator)
        }

    @JvmStatic
    fun insert(db: SQLiteDatabase, rewards: List<CheckpointReward>) {
        // Rewards are inserted one at a time with no transaction here, so if one throws, the ones
        // before it stay inserted.
        for (reward in rewards) {
            insert(db, reward)
        }
    }

    @JvmStatic
    fun insert(db: SQLiteDatabase, reward: CheckpointReward) {
        // Only rewards not yet stored, with an id of zero or less, may be inserted; a positive id
        // throws IllegalStateException.
        check(reward.id <= 0)
        val cv = ContentValues().apply {
            put("checkpoint_id", reward.checkpointId)
            put("type", MissionDao.getRewardTypeId(reward.type))
            put("value", reward.value.originalValue)
        }
        val id = db.insertOrThrow("mission_checkpoint_reward", null, cv)
        check(id != -1L)
        // This changes the caller's object, so inserting the same reward a second time fails the
        // check above.
        reward.id = id
    }
}
