package app.music

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

/**
 * Room DAO over the `music` table of MusicDatabase. The column names are the ones
 * MusicDatabase_Impl creates and validates (`server_path`, `local_path`, `updated_at`,
 * `play_date`), so this class and that schema must change together.
 */
class MusicDaoImpl(private val db: RoomDatabase) : MusicDao {

    private val insertAdapter = object : EntityInsertAdapter<Music>() {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `music` (`id`,`name`,`order`,`server_path`,`local_path`,`updated_at`,`play_date`) VALUES (?,?,?,?,?,?,?)"

        override fun bind(statement: SQLiteStatement, entity: Music) {
            bindMusic(statement, entity)
        }
    }

    private val updateAdapter = object : EntityDeleteOrUpdateAdapter<Music>() {
        override fun createQuery(): String =
            "UPDATE OR ABORT `music` SET `id` = ?,`name` = ?,`order` = ?,`server_path` = ?,`local_path` = ?,`updated_at` = ?,`play_date` = ? WHERE `id` = ?"

        override fun bind(statement: SQLiteStatement, entity: Music) {
            bindMusic(statement, entity)
            // The eighth parameter is the WHERE id.
            statement.bindLong(8, entity.id.toLong())
        }
    }

    private val deleteAdapter = object : EntityDeleteOrUpdateAdapter<Music>() {
        override fun createQuery(): String = "DELETE FROM `music` WHERE `id` = ?"

        override fun bind(statement: SQLiteStatement, entity: Music) {
            statement.bindLong(1, entity.id.toLong())
        }
    }

    /** Binds indexes 1 to 7 in the column order of the INSERT and UPDATE above. */
    private fun bindMusic(statement: SQLiteStatement, entity: Music) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindText(2, entity.name)
        statement.bindLong(3, entity.order.toLong())
        statement.bindText(4, entity.serverPath)
        statement.bindText(5, entity.localPath)
        statement.bindLong(6, entity.updatedAt)
        statement.bindLong(7, entity.playDate)
    }

    /** Reads every row of an already prepared `SELECT *` statement. */
    private fun readAll(stmt: SQLiteStatement): List<Music> {
        val idIndex = getColumnIndexOrThrow(stmt, "id")
        val nameIndex = getColumnIndexOrThrow(stmt, "name")
        val orderIndex = getColumnIndexOrThrow(stmt, "order")
        val serverPathIndex = getColumnIndexOrThrow(stmt, "server_path")
        val localPathIndex = getColumnIndexOrThrow(stmt, "local_path")
        val updatedAtIndex = getColumnIndexOrThrow(stmt, "updated_at")
        val playDateIndex = getColumnIndexOrThrow(stmt, "play_date")
        val result = mutableListOf<Music>()
        while (stmt.step()) {
            result.add(
                Music(
                    id = stmt.getLong(idIndex).toInt(),
                    name = stmt.getText(nameIndex),
                    order = stmt.getLong(orderIndex).toInt(),
                    serverPath = stmt.getText(serverPathIndex),
                    localPath = stmt.getText(localPathIndex),
                    updatedAt = stmt.getLong(updatedAtIndex),
                    playDate = stmt.getLong(playDateIndex),
                )
            )
        }
        return result
    }

    /**
     * Throws IllegalStateException when no row has this id, since the declared result is not
     * nullable.
     */
    override suspend fun getById(id: Int): Music = performSuspending(db, true, false) { connection ->
        val stmt = connection.prepare("SELECT * FROM music WHERE id = ?")
        try {
            stmt.bindLong(1, id.toLong())
            readAll(stmt).firstOrNull()
                ?: error("The query result was empty, but expected a single row to return a NON-NULL object of type <app.music.Music>.")
        } finally {
            stmt.close()
        }
    }

    override suspend fun getAll(): List<Music> = performSuspending(db, true, false) { connection ->
        val stmt = connection.prepare("SELECT * FROM music")
        try {
            readAll(stmt)
        } finally {
            stmt.close()
        }
    }

    override suspend fun insert(music: List<Music>) = performSuspending(db, false, true) { connection ->
        insertAdapter.insert(connection, music)
    }

    override suspend fun update(music: Music) {
        performSuspending(db, false, true) { connection -> updateAdapter.handle(connection, music) }
    }

    override fun updateLocalPath(id: Int, localPath: String) {
        performBlocking(db, false, true) { connection ->
            val stmt = connection.prepare("UPDATE music SET local_path = ? WHERE id = ?")
            try {
                stmt.bindText(1, localPath)
                stmt.bindLong(2, id.toLong())
                stmt.step()
            } finally {
                stmt.close()
            }
        }
    }

    override fun updatePlayDate(id: Int, playDate: Long) {
        performBlocking(db, false, true) { connection ->
            val stmt = connection.prepare("UPDATE music SET play_date = ? WHERE id = ?")
            try {
                stmt.bindLong(1, playDate)
                stmt.bindLong(2, id.toLong())
                stmt.step()
            } finally {
                stmt.close()
            }
        }
    }

    override suspend fun delete(music: Music) {
        performSuspending(db, false, true) { connection -> deleteAdapter.handle(connection, music) }
    }

    companion object {
        /** The table holds only plain columns, so no type converters are needed. */
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
