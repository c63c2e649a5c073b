package com.rentania.mpuzzle.android.tournament.data.avatars

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending

/**
 * Room DAO over the `avatar` and `frame` tables that AvatarsDatabase_Impl creates, each holding a
 * single TEXT id primary key. The table names here must match that schema.
 */
class AvatarsDaoImpl(private val db: RoomDatabase) : AvatarsDao {

    private val avatarInsertAdapter = object : EntityInsertAdapter<AvatarEntity>() {
        override fun createQuery(): String = "INSERT OR REPLACE INTO `avatar` (`id`) VALUES (?)"

        override fun bind(statement: androidx.sqlite.SQLiteStatement, entity: AvatarEntity) {
            statement.bindText(1, entity.id)
        }
    }

    private val frameInsertAdapter = object : EntityInsertAdapter<FrameEntity>() {
        override fun createQuery(): String = "INSERT OR REPLACE INTO `frame` (`id`) VALUES (?)"

        override fun bind(statement: androidx.sqlite.SQLiteStatement, entity: FrameEntity) {
            statement.bindText(1, entity.id)
        }
    }

    /** Reads the id column of every row of the table; the order is whatever SQLite returns. */
    private suspend fun <T> readIds(table: String, create: (String) -> T): List<T> =
        performSuspending(db, true, false) { connection ->
            val stmt = connection.prepare("SELECT * from $table")
            try {
                val idIndex = getColumnIndexOrThrow(stmt, "id")
                val result = mutableListOf<T>()
                while (stmt.step()) {
                    result.add(create(stmt.getText(idIndex)))
                }
                result
            } finally {
                stmt.close()
            }
        }

    override suspend fun getAvatars(): List<AvatarEntity> = readIds("avatar", ::AvatarEntity)

    override suspend fun getFrames(): List<FrameEntity> = readIds("frame", ::FrameEntity)

    override suspend fun insertAvatars(entities: List<AvatarEntity>) = performSuspending(db, false, true) { connection ->
        avatarInsertAdapter.insert(connection, entities)
    }

    override suspend fun insertFrames(entities: List<FrameEntity>) = performSuspending(db, false, true) { connection ->
        frameInsertAdapter.insert(connection, entities)
    }

    companion object {
        /** Both tables hold only a text id, so no type converters are needed. */
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
