/*
 * Helpers that run one SQL statement and throw an SQLException built from an error code.
 */
package sqlite

import android.database.SQLException

/**
 * Executes a single SQL statement.
 *
 * @param sql SQL statement
 */
fun SQLiteConnection.execSQL(sql: String) {
    // use closes the statement even when step throws, and step is called only once.
    prepare(sql).use { statement -> statement.step() }
}

/**
 * Builds, for example, "Error code: 5, message: busy", or just "Error code: 5" when errorMsg is
 * null. The Nothing return type lets callers use it where a value is expected.
 */
fun throwSQLiteException(errorCode: Int, errorMsg: String?): Nothing {
    val msg = StringBuilder()
    msg.append("Error code: ")
    msg.append(errorCode)
    if (errorMsg != null) {
        msg.append(", ")
        msg.append("message: ").append(errorMsg)
    }
    throw SQLException(msg.toString())
}
