/*
 * Post-migration hook with empty default; the connection overload forwards only
 * SupportSQLiteConnection instances to the database overload, ignoring others.
 */
package db.migration

import androidx.sqlite.driver.SupportSQLiteConnection
import sqlite.SQLiteConnection
import sqlstatement.SupportDatabase

interface MigrationCallback {
    public fun onPostMigrate(db: SupportDatabase) {
    }

    public fun onPostMigrate(connection: SQLiteConnection) {
        if (connection is SupportSQLiteConnection) {
            onPostMigrate(connection.db)
        }
    }
}
