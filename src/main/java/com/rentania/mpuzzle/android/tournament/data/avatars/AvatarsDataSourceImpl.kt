/*
 * Backs AvatarFrameStore with a Room database, turning string ids into entity rows on insert and
 * back into strings on read, with every call going through the same DAO.
 */
package com.rentania.mpuzzle.android.tournament.data.avatars

import android.content.Context
import androidx.room.Room
import app.leaderboard.AvatarFrameStore

class AvatarsDataSourceImpl(context: Context): AvatarFrameStore {

    /**
     * Built once per instance from the given Context; Room opens the avatars.db file named in the
     * companion object.
     */
    private val database: AvatarsDatabase = Room.databaseBuilder(
        context,
        AvatarsDatabase::class.java,
        SQL_AVATARS_DATABASE_NAME).build()

    override suspend fun getAvatars(): List<String> {
        return database.avatarsDao().getAvatars().map { it.id }
    }

    override suspend fun getFrames(): List<String> {
        return database.avatarsDao().getFrames().map { it.id }
    }

    override suspend fun insertAvatars(avatars: List<String>) {
        database.avatarsDao().insertAvatars(avatars.map { AvatarEntity(it) })
    }

    override suspend fun insertFrames(frames: List<String>) {
        database.avatarsDao().insertFrames(frames.map { FrameEntity(it) })
    }

    companion object {
        private const val SQL_AVATARS_DATABASE_NAME = "avatars.db"
    }
}
