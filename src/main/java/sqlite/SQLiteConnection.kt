/*
 * Closable database connection that compiles SQL text into statements.
 */
package sqlite

import androidx.sqlite.SQLiteStatement

interface SQLiteConnection : AutoCloseable {
    override fun close()

    fun prepare(sql: String): SQLiteStatement
}
