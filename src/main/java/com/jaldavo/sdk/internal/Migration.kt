/*
 * Migration base from startVersion to endVersion whose default migrate overloads throw. A
 * DatabaseWrapper connection is forwarded to the database overload, so overriding just that
 * overload is enough for such connections.
 */
package com.jaldavo.sdk.internal

abstract class Migration(@JvmField val startVersion: Int, @JvmField val endVersion: Int) {
    open fun migrate(db: SupportDatabase) {
        throw GrammarException("Migration functionality with a SupportSQLiteDatabase (without a provided SQLiteDriver) requires overriding the migrate(SupportSQLiteDatabase) function.")
    }

    open fun migrate(connection: SqlConnection) {
        if (connection !is DatabaseWrapper) {
            throw GrammarException("Migration functionality with a provided SQLiteDriver requires overriding the migrate(SQLiteConnection) function.")
        }
        migrate(connection.database)
    }
}
