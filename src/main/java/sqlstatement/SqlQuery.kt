/*
 * Pairs SQL text and its argument count with binding onto a SupportSQLiteProgram.
 */
package sqlstatement

import androidx.sqlite.db.SupportSQLiteProgram

interface SqlQuery {
    val sql: String
    val argCount: Int

    fun bindTo(bindableStatement: SupportSQLiteProgram)

}
