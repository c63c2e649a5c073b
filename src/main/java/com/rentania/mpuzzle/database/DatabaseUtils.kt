/*
 * Helpers shared by the database code: a main-thread guard that either logs or throws, a table
 * drop, and a builder for quoted SQL IN lists.
 */
package com.rentania.mpuzzle.database

import android.database.sqlite.SQLiteDatabase
import com.rentania.utils.ThreadUtils
import timber.log.Timber

object DatabaseUtils {

    /**
     * On the main thread, either logs the exception trimmed to its first four stack frames or
     * throws it. Off the main thread it does nothing.
     */
    private fun checkMainThread(allowMainThreadQueries: Boolean) {
        if (ThreadUtils.isMainThread()) {
            val throwable = IllegalStateException("Cannot access database on the main thread since it may potentially lock the UI for a long period of time.")
            if (allowMainThreadQueries) {
                val stackTrace = throwable.stackTrace
                if (stackTrace.size > 4) {
                    throwable.stackTrace = stackTrace.copyOfRange(0, 4)
                }
                Timber.d(throwable)
            } else {
                throw throwable
            }
        }
    }

    @JvmStatic
    fun assertNotMainThread() {
        checkMainThread(true)
    }

    @JvmStatic
    fun exceptionOnMainThread() {
        checkMainThread(false)
    }

    fun SQLiteDatabase.dropTable(tableName: String) {
        // IF EXISTS makes dropping a missing table a no-op.
        execSQL("DROP TABLE IF EXISTS $tableName")
    }

    // Builds a quoted SQL IN list such as ('a', 'b')
    fun <T> generateInList(params: List<T>): String {
        val temp = StringBuilder("(")
        for ((i, load) in params.withIndex()) {
            // Single quotes inside a value are doubled, so the values a and o'k give ('a',
            // 'o''k'). An empty list gives ().
            temp.append("'${load.toString().replace("'", "''")}'")
            temp.append(if (i < params.size - 1) ", " else ")")
        }
        return if (params.isEmpty()) "()" else temp.toString()
    }
}
