/*
 * Helpers for SQLite access: a guard that throws when called on the main thread, a table drop, and
 * a builder for quoted SQL IN lists.
 */
package com.jaldavo.sdk.internal

import android.database.sqlite.SQLiteDatabase
import com.rentania.utils.ThreadUtils

object DatabaseHelper {

    @JvmStatic
    fun ensureNotOnMainThread() {
        // Passing false means a main-thread call always throws rather than only logging.
        checkNotMainThread(false)
    }

    fun SQLiteDatabase.dropTable(tableName: String) {
        execSQL("DROP TABLE IF EXISTS $tableName")
    }

    // Builds a quoted SQL list such as ('a', 'b')
    fun <T>toSqlInList(params: List<T>): String {
        val sb = StringBuilder("(")
        var counter = 0
        params.forEach {
            // Each item is stringified and embedded single quotes are doubled, so O'Brien becomes
            // 'O''Brien'.
            sb.append("'" + "$it".replace("'", "''") + "'")
            // Items are separated by commas and the last one closes the list instead, so [1, 2]
            // gives ('1', '2').
            sb.append(if (counter < params.size - 1) ", " else ")")
            counter++
        }
        // An empty list never enters the loop, so the lone "(" is replaced by "()".
        return if (params.isEmpty()) "()" else sb.toString()
    }

    private fun checkNotMainThread(allowMainThreadQueries: Boolean) {
        val inMainThread = ThreadUtils.isMainThread()
        if (!inMainThread) {
            return
        }
        val exception = IllegalStateException("Cannot access database on the main thread since it may potentially lock the UI for a long period of time.")
        if (!allowMainThreadQueries) {
            throw exception
        }
        val stackTrace = exception.stackTrace
        if (stackTrace.size > 4) {
            // Keep only the top frames so the logged trace stays short
            exception.stackTrace = stackTrace.copyOfRange(0, 4)
        }
        Logger2.logException(exception)
    }
}
