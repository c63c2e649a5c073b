package db.migration

import androidx.sqlite.driver.SupportSQLiteConnection
import errors.NotImplementedFailure
import sqlite.SQLiteConnection
import sqlstatement.SupportDatabase

/**
 * Base class for a database migration.
 *
 * Each migration can move between 2 versions that are defined by
 * [startVersion] and [endVersion].
 */
abstract class Migration(
    public val startVersion: Int,
    endVersion: Int,
) {
    public val endVersion: Int

    init {
        this.endVersion = endVersion
    }
    /**
     * Should run the necessary migrations.
     *
     * @param db The database instance.
     */
    open fun migrate(db: SupportDatabase) {
        // Throws by default, so a subclass must override whichever overload matches how the
        // database is opened.
        throw NotImplementedFailure(
            "Migration functionality with a SupportSQLiteDatabase (without a provided " +
                "SQLiteDriver) requires overriding the migrate(SupportSQLiteDatabase) function.",
        )
    }

    // Only connections that wrap a SupportDatabase can be delegated to the overload above.
    open fun migrate(connection: SQLiteConnection) {
        // Other connection types fail loudly rather than having their migration skipped.
        if (connection !is SupportSQLiteConnection) {
            throw NotImplementedFailure(
                "Migration functionality with a provided SQLiteDriver requires overriding the " +
                    "migrate(SQLiteConnection) function.",
            )
        }
        // A subclass that overrides only migrate(SupportDatabase) still runs for these connections
        // through this call.
        migrate(connection.db)
    }
}
