/*
 * Adapts a SupportDatabase to SqlConnection: prepare builds greenDAO DatabaseStatements on the
 * wrapped database, and close closes it.
 */
package com.jaldavo.sdk.internal

import org.greenrobot.greendao.database.DatabaseStatement

class DatabaseWrapper(private val db: SupportDatabase) : SqlConnection {

    override fun close() {
        db.close()
    }

    fun getDatabase() : SupportDatabase {
        return db
    }

    override fun prepare(sql: String): DatabaseStatement {
        return DatabaseStatement.create(db, sql)
    }
}
